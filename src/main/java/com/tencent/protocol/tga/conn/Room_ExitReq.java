/*
 * Wire protobuf request that names, as raw bytes, the room to leave. Its Builder sets roomid and
 * build() performs no required check. Equality and hashing depend on roomid alone, with a null
 * roomid counted as 0.
 */
package com.tencent.protocol.tga.conn;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Leaves a room.
 */
public final class Room_ExitReq extends Message {

    public static final ByteString DEFAULT_ROOMID = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString roomid;

    public Room_ExitReq(ByteString roomid) {
        this.roomid = roomid;
    }

    /**
     * setBuilder runs after the field copy so that the base Message is set from the same builder.
     */
    private Room_ExitReq(Builder builder) {
        this(builder.roomid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Room_ExitReq)) return false;
        Room_ExitReq o = (Room_ExitReq) other;
        return equals(roomid, o.roomid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = roomid != null ? roomid.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Room_ExitReq> {

        public ByteString roomid;

        public Builder() {
        }

        public Builder(Room_ExitReq message) {
            // super(message) runs before the null check; for a null message the early return
            // leaves roomid null, and build() still succeeds because roomid is optional.
            super(message);
            if (message == null) return;
            this.roomid = message.roomid;
        }

        public Builder roomid(ByteString roomid) {
            this.roomid = roomid;
            return this;
        }

        @Override
        public Room_ExitReq build() {
            return new Room_ExitReq(this);
        }
    }
}
