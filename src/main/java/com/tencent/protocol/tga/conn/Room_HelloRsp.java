/*
 * Wire protobuf reply to a room hello, with a required uint32 result and an optional uint32
 * hello_timespan. build() refuses a builder whose result is null, while hello_timespan may stay
 * null. equals compares both fields and hashCode combines them with a factor of 37.
 */
package com.tencent.protocol.tga.conn;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * hello_timespan: the next room hello after this many ms.
 */
public final class Room_HelloRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    /**
     * An absent hello_timespan stays null in the message; readers take this 0 in its place.
     */
    public static final Integer DEFAULT_HELLO_TIMESPAN = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer hello_timespan;

    public Room_HelloRsp(Integer result, Integer hello_timespan) {
        this.result = result;
        this.hello_timespan = hello_timespan;
    }

    private Room_HelloRsp(Builder builder) {
        this(builder.result, builder.hello_timespan);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Room_HelloRsp)) return false;
        Room_HelloRsp o = (Room_HelloRsp) other;
        return equals(result, o.result)
                && equals(hello_timespan, o.hello_timespan);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // Example: result 0 and hello_timespan 30000 give 0 * 37 + 30000 = 30000, which is
            // then cached. Result 0 with no timespan gives 0 and is rehashed on every call.
            result = result * 37 + (hello_timespan != null ? hello_timespan.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Room_HelloRsp> {

        public Integer result;
        public Integer hello_timespan;

        public Builder() {
        }

        public Builder(Room_HelloRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.hello_timespan = message.hello_timespan;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder hello_timespan(Integer hello_timespan) {
            this.hello_timespan = hello_timespan;
            return this;
        }

        @Override
        public Room_HelloRsp build() {
            // The check runs before construction, so a Builder with only hello_timespan set throws
            // instead of producing a message whose result is null.
            checkRequiredFields();
            return new Room_HelloRsp(this);
        }
    }
}
