/*
 * Wire protobuf hello from a room member, carrying an optional room id as bytes and an optional
 * uint32 cur_time. The Builder sets either field in any order, and build() performs no required
 * check. equals needs both fields to match, and hashCode folds both, with each null counting as 0.
 */
package com.tencent.protocol.tga.conn;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Hello of a member of a room; cur_time in seconds since the epoch.
 */
public final class Room_HelloReq extends Message {

    public static final ByteString DEFAULT_ROOMID = ByteString.EMPTY;
    /**
     * An unset cur_time stays null in the message; 0 is the value to assume in that case.
     */
    public static final Integer DEFAULT_CUR_TIME = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString roomid;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer cur_time;

    /**
     * Stores both values as given, null included.
     */
    public Room_HelloReq(ByteString roomid, Integer cur_time) {
        this.roomid = roomid;
        this.cur_time = cur_time;
    }

    private Room_HelloReq(Builder builder) {
        this(builder.roomid, builder.cur_time);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Room_HelloReq)) return false;
        Room_HelloReq o = (Room_HelloReq) other;
        return equals(roomid, o.roomid)
                && equals(cur_time, o.cur_time);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = roomid != null ? roomid.hashCode() : 0;
            // Fold with factor 37: a null roomid gives 0, and then cur_time 5 gives 0 * 37 + 5 =
            // 5. A nonzero roomid hash h gives h * 37 + 5, which can overflow and wrap under int
            // arithmetic.
            result = result * 37 + (cur_time != null ? cur_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Room_HelloReq> {

        public ByteString roomid;
        public Integer cur_time;

        public Builder() {
        }

        public Builder(Room_HelloReq message) {
            super(message);
            if (message == null) return;
            this.roomid = message.roomid;
            this.cur_time = message.cur_time;
        }

        public Builder roomid(ByteString roomid) {
            this.roomid = roomid;
            return this;
        }

        public Builder cur_time(Integer cur_time) {
            this.cur_time = cur_time;
            return this;
        }

        @Override
        public Room_HelloReq build() {
            return new Room_HelloReq(this);
        }
    }
}
