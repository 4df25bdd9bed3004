/*
 * Wire protobuf request for the game list, carrying an optional byte-string index that marks where
 * listing starts. A Builder sets index, and build() makes the message without a required check, so
 * a null index is accepted. equals and hashCode use only index.
 */
package com.tencent.protocol.tga.gamepage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Asks for the game list from index.
 */
public final class GetGameListReq extends Message {

    public static final ByteString DEFAULT_INDEX = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString index;

    public GetGameListReq(ByteString index) {
        this.index = index;
    }

    private GetGameListReq(Builder builder) {
        this(builder.index);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetGameListReq)) return false;
        GetGameListReq o = (GetGameListReq) other;
        return equals(index, o.index);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null index hashes to 0, the same value as the not-yet-computed marker, so it is
            // recomputed on every call.
            result = index != null ? index.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetGameListReq> {

        public ByteString index;

        public Builder() {
        }

        public Builder(GetGameListReq message) {
            super(message);
            // For a null message the builder keeps index null.
            if (message == null) return;
            this.index = message.index;
        }

        public Builder index(ByteString index) {
            this.index = index;
            return this;
        }

        @Override
        public GetGameListReq build() {
            return new GetGameListReq(this);
        }
    }
}
