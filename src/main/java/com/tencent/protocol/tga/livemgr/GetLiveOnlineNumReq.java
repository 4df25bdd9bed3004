/*
 * Wire protobuf request listing the rooms, as byte strings in a repeated field, whose online
 * numbers are wanted. The Builder takes the whole list through roomid(), which applies
 * checkForNulls, and build() has no required field. The constructor stores the list through
 * immutableCopyOf. equals and hashCode treat the list as one value, order included.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * Asks for the online numbers of rooms.
 */
public final class GetLiveOnlineNumReq extends Message {

    public static final List<ByteString> DEFAULT_ROOMID = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REPEATED)
    public final List<ByteString> roomid;

    public GetLiveOnlineNumReq(List<ByteString> roomid) {
        this.roomid = immutableCopyOf(roomid);
    }

    private GetLiveOnlineNumReq(Builder builder) {
        this(builder.roomid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetLiveOnlineNumReq)) return false;
        GetLiveOnlineNumReq o = (GetLiveOnlineNumReq) other;
        return equals(roomid, o.roomid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, and an empty list also gives 1 by the List.hashCode rule,
            // so both cache as 1.
            result = roomid != null ? roomid.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetLiveOnlineNumReq> {

        public List<ByteString> roomid;

        public Builder() {
        }

        public Builder(GetLiveOnlineNumReq message) {
            super(message);
            if (message == null) return;
            this.roomid = copyOf(message.roomid);
        }

        public Builder roomid(List<ByteString> roomid) {
            // Replaces the whole list; checkForNulls screens it for null elements here, before
            // build().
            this.roomid = checkForNulls(roomid);
            return this;
        }

        @Override
        public GetLiveOnlineNumReq build() {
            return new GetLiveOnlineNumReq(this);
        }
    }
}
