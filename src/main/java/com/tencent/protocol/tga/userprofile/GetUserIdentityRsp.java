/*
 * Wire protobuf reply pairing a required unsigned result with a repeated list of UserIdentity
 * entries. Each entry carries a user id and three unsigned flags, all optional. The outer build()
 * runs checkRequiredFields before the private constructor, while the entry builder builds without
 * checks. Hashes are cached in the inherited hashCode field and folded with factor 37, lists
 * through List.hashCode.
 */
package com.tencent.protocol.tga.userprofile;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * Rights of the users asked about; 1 yes, 0 no.
 */
public final class GetUserIdentityRsp extends Message {

    /**
     * Reader defaults: result 0 and no entries; the constructor itself keeps nulls as given.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final List<UserIdentity> DEFAULT_LIST = Collections.emptyList();

    /**
     * Tag 1 and required, so an outer build() with result still null does not get past
     * checkRequiredFields.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    /**
     * Tag 2, repeated, each element encoded as a UserIdentity message.
     */
    @ProtoField(tag = 2, label = Label.REPEATED, messageType = UserIdentity.class)
    public final List<UserIdentity> list;

    public GetUserIdentityRsp(Integer result, List<UserIdentity> list) {
        this.result = result;
        this.list = immutableCopyOf(list);
    }

    private GetUserIdentityRsp(Builder builder) {
        this(builder.result, builder.list);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetUserIdentityRsp)) return false;
        GetUserIdentityRsp o = (GetUserIdentityRsp) other;
        return equals(result, o.result)
                && equals(list, o.list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // result hash * 37 + list hash, a null list counting 1; e.g. result 0 and an empty
            // list give 0 * 37 + 1 = 1.
            result = result * 37 + (list != null ? list.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUserIdentityRsp> {

        public Integer result;
        public List<UserIdentity> list;

        public Builder() {
        }

        public Builder(GetUserIdentityRsp message) {
            super(message);
            if (message == null) return;
            // Starts the builder from an existing reply; a null message leaves it blank.
            this.result = message.result;
            this.list = copyOf(message.list);
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder list(List<UserIdentity> list) {
            this.list = checkForNulls(list);
            return this;
        }

        @Override
        public GetUserIdentityRsp build() {
            checkRequiredFields();
            return new GetUserIdentityRsp(this);
        }
    }

    /**
     * One user's rights.
     */
    public static final class UserIdentity extends Message {

        /**
         * Defaults apply to readers of absent fields, so a missing flag reads as 0 there.
         */
        public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
        public static final Integer DEFAULT_IS_ANCHOR = Integer.valueOf(0);
        public static final Integer DEFAULT_IS_ROOM_ADMIN = Integer.valueOf(0);
        public static final Integer DEFAULT_IS_SUPER_ADMIN = Integer.valueOf(0);

        @ProtoField(tag = 1, type = Datatype.BYTES)
        public final ByteString userid;

        @ProtoField(tag = 2, type = Datatype.UINT32)
        public final Integer is_anchor;

        @ProtoField(tag = 3, type = Datatype.UINT32)
        public final Integer is_room_admin;

        @ProtoField(tag = 4, type = Datatype.UINT32)
        public final Integer is_super_admin;

        public UserIdentity(ByteString userid, Integer is_anchor, Integer is_room_admin, Integer is_super_admin) {
            this.userid = userid;
            this.is_anchor = is_anchor;
            this.is_room_admin = is_room_admin;
            this.is_super_admin = is_super_admin;
        }

        private UserIdentity(Builder builder) {
            this(builder.userid, builder.is_anchor, builder.is_room_admin, builder.is_super_admin);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof UserIdentity)) return false;
            UserIdentity o = (UserIdentity) other;
            // All four fields must match; Wire's equals helper treats a null flag and a flag of 0
            // as different.
            return equals(userid, o.userid)
                    && equals(is_anchor, o.is_anchor)
                    && equals(is_room_admin, o.is_room_admin)
                    && equals(is_super_admin, o.is_super_admin);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            // An entry with a null userid and all flags 0 or null hashes to 0, so its cache never
            // holds and it recomputes each time.
            if (result == 0) {
                // Folds four hashes: ((userid * 37 + is_anchor) * 37 + is_room_admin) * 37 +
                // is_super_admin, nulls as 0; e.g. a null userid and flags 1, 0, 0 give 1 * 37 *
                // 37 = 1369.
                result = userid != null ? userid.hashCode() : 0;
                result = result * 37 + (is_anchor != null ? is_anchor.hashCode() : 0);
                result = result * 37 + (is_room_admin != null ? is_room_admin.hashCode() : 0);
                result = result * 37 + (is_super_admin != null ? is_super_admin.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<UserIdentity> {

            public ByteString userid;
            public Integer is_anchor;
            public Integer is_room_admin;
            public Integer is_super_admin;

            public Builder() {
            }

            public Builder(UserIdentity message) {
                super(message);
                if (message == null) return;
                this.userid = message.userid;
                this.is_anchor = message.is_anchor;
                this.is_room_admin = message.is_room_admin;
                this.is_super_admin = message.is_super_admin;
            }

            public Builder userid(ByteString userid) {
                this.userid = userid;
                return this;
            }

            /**
             * Setters return the builder, so an entry builds in one chain.
             */
            public Builder is_anchor(Integer is_anchor) {
                this.is_anchor = is_anchor;
                return this;
            }

            public Builder is_room_admin(Integer is_room_admin) {
                this.is_room_admin = is_room_admin;
                return this;
            }

            public Builder is_super_admin(Integer is_super_admin) {
                this.is_super_admin = is_super_admin;
                return this;
            }

            @Override
            public UserIdentity build() {
                // All four fields are optional, so an empty builder gives an entry with every
                // field null.
                return new UserIdentity(this);
            }
        }
    }
}
