/*
 * Wire protobuf reply to an online-number query: a required uint32 result and a repeated list of
 * nested RoomOnlineNum messages, each pairing a room id with a uint32 count. Both types are made
 * through their own Builder, and only the outer build() checks a required field. The outer list is
 * stored through immutableCopyOf. equals and hashCode on each type cover all of its fields; the
 * outer type folds the list's hash into result's with a factor of 37.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * Online numbers, one per room asked for.
 */
public final class GetLiveOnlineNumRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    /**
     * Shared empty list for readers to use when no counts came back.
     */
    public static final List<RoomOnlineNum> DEFAULT_ONLINE_NUM = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    @ProtoField(tag = 2, label = Label.REPEATED, messageType = RoomOnlineNum.class)
    public final List<RoomOnlineNum> online_num;

    public GetLiveOnlineNumRsp(Integer result, List<RoomOnlineNum> online_num) {
        this.result = result;
        this.online_num = immutableCopyOf(online_num);
    }

    private GetLiveOnlineNumRsp(Builder builder) {
        this(builder.result, builder.online_num);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetLiveOnlineNumRsp)) return false;
        GetLiveOnlineNumRsp o = (GetLiveOnlineNumRsp) other;
        return equals(result, o.result)
                && equals(online_num, o.online_num);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // Example: result 0 with one entry whose hash is h gives 0 * 37 + (31 + h) = 31 + h,
            // by the List.hashCode rule.
            result = result * 37 + (online_num != null ? online_num.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetLiveOnlineNumRsp> {

        public Integer result;
        public List<RoomOnlineNum> online_num;

        public Builder() {
        }

        public Builder(GetLiveOnlineNumRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.online_num = copyOf(message.online_num);
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder online_num(List<RoomOnlineNum> online_num) {
            // Only null elements are screened here; each RoomOnlineNum is taken as built.
            this.online_num = checkForNulls(online_num);
            return this;
        }

        @Override
        public GetLiveOnlineNumRsp build() {
            // Only result is checked, so an empty or absent online_num list still builds.
            checkRequiredFields();
            return new GetLiveOnlineNumRsp(this);
        }
    }

    /**
     * A room and its number of members.
     */
    public static final class RoomOnlineNum extends Message {

        /**
         * The nested type has no required field, so roomid and num may both be null; an absent num
         * reads as this 0.
         */
        public static final ByteString DEFAULT_ROOMID = ByteString.EMPTY;
        public static final Integer DEFAULT_NUM = Integer.valueOf(0);

        @ProtoField(tag = 1, type = Datatype.BYTES)
        public final ByteString roomid;

        @ProtoField(tag = 2, type = Datatype.UINT32)
        public final Integer num;

        public RoomOnlineNum(ByteString roomid, Integer num) {
            this.roomid = roomid;
            this.num = num;
        }

        private RoomOnlineNum(Builder builder) {
            this(builder.roomid, builder.num);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof RoomOnlineNum)) return false;
            RoomOnlineNum o = (RoomOnlineNum) other;
            return equals(roomid, o.roomid)
                    && equals(num, o.num);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = roomid != null ? roomid.hashCode() : 0;
                // Example: a null roomid and num 12 give 0 * 37 + 12 = 12.
                result = result * 37 + (num != null ? num.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<RoomOnlineNum> {

            public ByteString roomid;
            public Integer num;

            public Builder() {
            }

            /**
             * This nested Builder is separate from the outer Builder. It copies roomid and num
             * from an existing entry, or copies nothing for a null entry.
             */
            public Builder(RoomOnlineNum message) {
                super(message);
                if (message == null) return;
                this.roomid = message.roomid;
                this.num = message.num;
            }

            public Builder roomid(ByteString roomid) {
                this.roomid = roomid;
                return this;
            }

            public Builder num(Integer num) {
                this.num = num;
                return this;
            }

            @Override
            public RoomOnlineNum build() {
                // No required check here, so the nested builder produces a message even with both
                // fields unset.
                return new RoomOnlineNum(this);
            }
        }
    }
}
