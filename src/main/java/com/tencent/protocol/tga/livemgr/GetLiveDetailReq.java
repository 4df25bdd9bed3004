/*
 * Wire protobuf request for the live detail of one room, named by an optional byte-string roomid.
 * The Builder sets roomid, and build() skips any required check, so a null roomid still yields a
 * message. equals and hashCode depend on roomid alone.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Asks for a room's live detail.
 */
public final class GetLiveDetailReq extends Message {

    public static final ByteString DEFAULT_ROOMID = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString roomid;

    public GetLiveDetailReq(ByteString roomid) {
        this.roomid = roomid;
    }

    private GetLiveDetailReq(Builder builder) {
        this(builder.roomid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetLiveDetailReq)) return false;
        GetLiveDetailReq o = (GetLiveDetailReq) other;
        return equals(roomid, o.roomid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null roomid hashes to 0, which matches the not-yet-computed marker, so the value
            // is recomputed on every call instead of being read from the cache.
            result = roomid != null ? roomid.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetLiveDetailReq> {

        public ByteString roomid;

        public Builder() {
        }

        public Builder(GetLiveDetailReq message) {
            super(message);
            if (message == null) return;
            // A null source message leaves roomid null after super(message).
            this.roomid = message.roomid;
        }

        public Builder roomid(ByteString roomid) {
            this.roomid = roomid;
            return this;
        }

        @Override
        public GetLiveDetailReq build() {
            return new GetLiveDetailReq(this);
        }
    }
}
