/*
 * Wraps one optional UINT32 timestamp as an immutable Wire protobuf message, built through its
 * constructor or through Builder. Nothing is required, so build() accepts an unset cur_time and
 * leaves it null instead of using DEFAULT_CUR_TIME. equals and hashCode depend on cur_time alone.
 */
package com.tencent.protocol.tga.conn;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The connection's hello; cur_time in seconds since the epoch.
 */
public final class HelloReq extends Message {

    public static final Integer DEFAULT_CUR_TIME = Integer.valueOf(0);

    /**
     * Values above 2^31 - 1 read as negative in this signed Integer.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer cur_time;

    public HelloReq(Integer cur_time) {
        this.cur_time = cur_time;
    }

    private HelloReq(Builder builder) {
        this(builder.cur_time);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HelloReq)) return false;
        HelloReq o = (HelloReq) other;
        return equals(cur_time, o.cur_time);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // With cur_time 5 the hash is 5. Null or 0 gives 0, which is not cached and is recomputed
        // on each call.
        if (result == 0) {
            result = cur_time != null ? cur_time.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<HelloReq> {

        public Integer cur_time;

        public Builder() {
        }

        public Builder(HelloReq message) {
            super(message);
            if (message == null) return;
            this.cur_time = message.cur_time;
        }

        public Builder cur_time(Integer cur_time) {
            this.cur_time = cur_time;
            return this;
        }

        @Override
        public HelloReq build() {
            return new HelloReq(this);
        }
    }
}
