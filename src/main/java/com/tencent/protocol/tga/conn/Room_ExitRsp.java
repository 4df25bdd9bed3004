/*
 * Wire protobuf reply to a room leave, holding one required uint32 result code. The Builder's
 * build() throws through checkRequiredFields when result is unset. Otherwise the private
 * constructor copies result and calls setBuilder. equals and hashCode compare and hash result
 * only.
 */
package com.tencent.protocol.tga.conn;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Room leave result, 0 ok.
 */
public final class Room_ExitRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    public Room_ExitRsp(Integer result) {
        this.result = result;
    }

    private Room_ExitRsp(Builder builder) {
        this(builder.result);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Room_ExitRsp)) return false;
        Room_ExitRsp o = (Room_ExitRsp) other;
        return equals(result, o.result);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // For result 0 the hash is 0, the hash of Integer 0. That equals the not-yet-computed
        // marker, so such replies rehash on each call.
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Room_ExitRsp> {

        public Integer result;

        public Builder() {
        }

        public Builder(Room_ExitRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        @Override
        public Room_ExitRsp build() {
            checkRequiredFields();
            return new Room_ExitRsp(this);
        }
    }
}
