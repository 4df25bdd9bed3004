/*
 * Wire protobuf request holding a repeated list of UserInfo entries, each an optional user id and
 * room id. Builders fill the list or an entry's fields, and build() hands them to the
 * constructors; neither level runs a required-field check. equals and hashCode go through the
 * list, which in turn compares and hashes the entries field by field.
 */
package com.tencent.protocol.tga.userprofile;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * Asks for the rights of users (in a room, when roomid is given).
 */
public final class GetUserIdentityReq extends Message {

    /**
     * Default for a reader when no entries arrive; the constructor does not fall back to it
     * itself.
     */
    public static final List<UserInfo> DEFAULT_LIST = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REPEATED, messageType = UserInfo.class)
    public final List<UserInfo> list;

    public GetUserIdentityReq(List<UserInfo> list) {
        this.list = immutableCopyOf(list);
    }

    private GetUserIdentityReq(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetUserIdentityReq)) return false;
        GetUserIdentityReq o = (GetUserIdentityReq) other;
        // Delegates to Wire's equals helper on the two lists, so the same entries in another order
        // do not match.
        return equals(list, o.list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, the same value List.hashCode gives an empty list, so both
            // share a hash.
            result = list != null ? list.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUserIdentityReq> {

        public List<UserInfo> list;

        public Builder() {
        }

        /**
         * A null message leaves every field unset.
         */
        public Builder(GetUserIdentityReq message) {
            super(message);
            if (message == null) return;
            this.list = copyOf(message.list);
        }

        public Builder list(List<UserInfo> list) {
            this.list = checkForNulls(list);
            return this;
        }

        @Override
        public GetUserIdentityReq build() {
            return new GetUserIdentityReq(this);
        }
    }

    /**
     * A user asked about.
     */
    public static final class UserInfo extends Message {

        /**
         * Defaults for absent bytes fields; the constructor leaves nulls as they are.
         */
        public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
        public static final ByteString DEFAULT_ROOMID = ByteString.EMPTY;

        @ProtoField(tag = 1, type = Datatype.BYTES)
        public final ByteString userid;

        @ProtoField(tag = 2, type = Datatype.BYTES)
        public final ByteString roomid;

        public UserInfo(ByteString userid, ByteString roomid) {
            this.userid = userid;
            this.roomid = roomid;
        }

        private UserInfo(Builder builder) {
            this(builder.userid, builder.roomid);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof UserInfo)) return false;
            UserInfo o = (UserInfo) other;
            return equals(userid, o.userid)
                    && equals(roomid, o.roomid);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = userid != null ? userid.hashCode() : 0;
                // userid hash * 37 + roomid hash, nulls counting 0; e.g. hashes 3 and 4 give 3 *
                // 37 + 4 = 115.
                result = result * 37 + (roomid != null ? roomid.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * Builder for one entry; both setters return the builder so calls chain.
         */
        public static final class Builder extends Message.Builder<UserInfo> {

            public ByteString userid;
            public ByteString roomid;

            public Builder() {
            }

            public Builder(UserInfo message) {
                super(message);
                if (message == null) return;
                this.userid = message.userid;
                this.roomid = message.roomid;
            }

            public Builder userid(ByteString userid) {
                this.userid = userid;
                return this;
            }

            public Builder roomid(ByteString roomid) {
                this.roomid = roomid;
                return this;
            }

            @Override
            public UserInfo build() {
                // No required fields, so any builder state builds, including both fields null.
                return new UserInfo(this);
            }
        }
    }
}
