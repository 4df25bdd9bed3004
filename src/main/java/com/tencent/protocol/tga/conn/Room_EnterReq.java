/*
 * Wire protobuf request that names, as raw bytes, the room to join. A Builder gathers roomid, and
 * build() makes the message without a required-field check, so a null roomid is accepted. equals
 * and hashCode look only at roomid.
 */
package com.tencent.protocol.tga.conn;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Joins a room, whose pushes then reach this connection.
 */
public final class Room_EnterReq extends Message {

    public static final ByteString DEFAULT_ROOMID = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString roomid;

    public Room_EnterReq(ByteString roomid) {
        this.roomid = roomid;
    }

    private Room_EnterReq(Builder builder) {
        this(builder.roomid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Room_EnterReq)) return false;
        Room_EnterReq o = (Room_EnterReq) other;
        return equals(roomid, o.roomid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the base class field, where 0 means not yet computed. A message
        // whose roomid is null hashes to 0, so it recomputes on every call; this costs only time.
        if (result == 0) {
            result = roomid != null ? roomid.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Room_EnterReq> {

        public ByteString roomid;

        public Builder() {
        }

        public Builder(Room_EnterReq message) {
            super(message);
            if (message == null) return;
            this.roomid = message.roomid;
        }

        public Builder roomid(ByteString roomid) {
            this.roomid = roomid;
            return this;
        }

        @Override
        public Room_EnterReq build() {
            return new Room_EnterReq(this);
        }
    }
}
