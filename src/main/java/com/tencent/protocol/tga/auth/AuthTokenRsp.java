/*
 * Carries the auth server's reply as an immutable Wire protobuf message, built either by the
 * public constructor or by Builder. Only result is required. build() enforces it through
 * checkRequiredFields, while the public constructor accepts any values, null included. equals and
 * hashCode cover the six declared fields, and the hash is cached after its first nonzero result.
 */
package com.tencent.protocol.tga.auth;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Auth result: the user's ids, the key the session key is derived with, the conn login token and its lifetime in seconds.
 */
public final class AuthTokenRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final String DEFAULT_UUID = "";
    public static final String DEFAULT_OPENID = "";
    public static final ByteString DEFAULT_AUTH_KEY = ByteString.EMPTY;
    public static final ByteString DEFAULT_ACCESS_TOKEN = ByteString.EMPTY;
    public static final Integer DEFAULT_TOKEN_EXPIRES = Integer.valueOf(0);

    /**
     * Because result is REQUIRED, a Builder without it fails in build(). Tags 1 to 6 must keep
     * their numbers so peers can still read them. token_expires is a UINT32 held in a signed
     * Integer, so values of 2^31 or more read as negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String uuid;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String openid;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString auth_key;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString access_token;

    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer token_expires;

    public AuthTokenRsp(Integer result, String uuid, String openid, ByteString auth_key, ByteString access_token, Integer token_expires) {
        this.result = result;
        this.uuid = uuid;
        this.openid = openid;
        this.auth_key = auth_key;
        this.access_token = access_token;
        this.token_expires = token_expires;
    }

    /**
     * setBuilder hands the builder's unknown fields to the message, so they survive decoding and
     * rebuilding.
     */
    private AuthTokenRsp(Builder builder) {
        this(builder.result, builder.uuid, builder.openid, builder.auth_key, builder.access_token, builder.token_expires);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AuthTokenRsp)) return false;
        AuthTokenRsp o = (AuthTokenRsp) other;
        return equals(result, o.result)
                && equals(uuid, o.uuid)
                && equals(openid, o.openid)
                && equals(auth_key, o.auth_key)
                && equals(access_token, o.access_token)
                && equals(token_expires, o.token_expires);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // this.result is the message field, which is distinct from the local result that
            // accumulates the hash. For example, result 0 with every other field null folds to 0,
            // which stays uncached and is recomputed on each call.
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
            result = result * 37 + (openid != null ? openid.hashCode() : 0);
            result = result * 37 + (auth_key != null ? auth_key.hashCode() : 0);
            result = result * 37 + (access_token != null ? access_token.hashCode() : 0);
            result = result * 37 + (token_expires != null ? token_expires.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AuthTokenRsp> {

        public Integer result;
        public String uuid;
        public String openid;
        public ByteString auth_key;
        public ByteString access_token;
        public Integer token_expires;

        public Builder() {
        }

        /**
         * Seeding a Builder from a message lets a caller change one field and build a copy. A null
         * message leaves all fields null, so build() would then fail for lack of result.
         */
        public Builder(AuthTokenRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.uuid = message.uuid;
            this.openid = message.openid;
            this.auth_key = message.auth_key;
            this.access_token = message.access_token;
            this.token_expires = message.token_expires;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder auth_key(ByteString auth_key) {
            this.auth_key = auth_key;
            return this;
        }

        public Builder access_token(ByteString access_token) {
            this.access_token = access_token;
            return this;
        }

        public Builder token_expires(Integer token_expires) {
            this.token_expires = token_expires;
            return this;
        }

        @Override
        public AuthTokenRsp build() {
            // checkRequiredFields throws when result is still null, so no reply is built without a
            // result.
            checkRequiredFields();
            return new AuthTokenRsp(this);
        }
    }
}
