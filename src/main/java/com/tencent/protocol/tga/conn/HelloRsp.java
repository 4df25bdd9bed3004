/*
 * Carries the reply to a hello as an immutable Wire protobuf message: a required result plus
 * optional hello_time and close_tcp. build() enforces result through checkRequiredFields, while
 * the public constructor does no check. equals and hashCode cover the three fields in declaration
 * order.
 */
package com.tencent.protocol.tga.conn;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * hello_time: the next hello after this many ms; close_tcp: 1 asks the client to close.
 */
public final class HelloRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final Integer DEFAULT_HELLO_TIME = Integer.valueOf(0);
    public static final Integer DEFAULT_CLOSE_TCP = Integer.valueOf(0);

    /**
     * Because result is REQUIRED, build() fails while it is null. All three fields are UINT32
     * values in signed Integers, so values of 2^31 or more read as negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer hello_time;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer close_tcp;

    public HelloRsp(Integer result, Integer hello_time, Integer close_tcp) {
        this.result = result;
        this.hello_time = hello_time;
        this.close_tcp = close_tcp;
    }

    /**
     * setBuilder keeps the builder's unknown fields on the message.
     */
    private HelloRsp(Builder builder) {
        this(builder.result, builder.hello_time, builder.close_tcp);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HelloRsp)) return false;
        HelloRsp o = (HelloRsp) other;
        return equals(result, o.result)
                && equals(hello_time, o.hello_time)
                && equals(close_tcp, o.close_tcp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: result 0, hello_time 30000 and close_tcp null fold to 0, then 0*37 + 30000 =
        // 30000, then 30000*37 + 0 = 1110000. That value is cached because it is nonzero.
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (hello_time != null ? hello_time.hashCode() : 0);
            result = result * 37 + (close_tcp != null ? close_tcp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<HelloRsp> {

        public Integer result;
        public Integer hello_time;
        public Integer close_tcp;

        public Builder() {
        }

        public Builder(HelloRsp message) {
            super(message);
            // A null message leaves result null, so build() fails until result is set.
            if (message == null) return;
            this.result = message.result;
            this.hello_time = message.hello_time;
            this.close_tcp = message.close_tcp;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder hello_time(Integer hello_time) {
            this.hello_time = hello_time;
            return this;
        }

        public Builder close_tcp(Integer close_tcp) {
            this.close_tcp = close_tcp;
            return this;
        }

        @Override
        public HelloRsp build() {
            // Throws before construction when result is null.
            checkRequiredFields();
            return new HelloRsp(this);
        }
    }
}
