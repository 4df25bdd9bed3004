/*
 * Holds the login request as an immutable Wire protobuf message of four optional byte fields:
 * openid, uuid, access_token and machine_code. Builder's setters fill public fields, and build()
 * copies them in without any required-field check. equals and hashCode cover the four fields in
 * the same order, and the hash is cached after its first nonzero value.
 */
package com.tencent.protocol.tga.conn;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Conn login with the auth result; sent encrypted with the session key, the access token as signature.
 */
public final class LoginReq extends Message {

    /**
     * These defaults are not applied, so unset fields stay null. An empty ByteString and a null
     * field are unequal under equals.
     */
    public static final ByteString DEFAULT_OPENID = ByteString.EMPTY;
    public static final ByteString DEFAULT_UUID = ByteString.EMPTY;
    public static final ByteString DEFAULT_ACCESS_TOKEN = ByteString.EMPTY;
    public static final ByteString DEFAULT_MACHINE_CODE = ByteString.EMPTY;

    /**
     * AuthTokenRsp holds openid and uuid as String, but here they are bytes, so moving them from
     * that reply needs an explicit String-to-bytes conversion, such as ByteString.encodeUtf8.
     */
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString openid;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString uuid;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString access_token;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString machine_code;

    public LoginReq(ByteString openid, ByteString uuid, ByteString access_token, ByteString machine_code) {
        this.openid = openid;
        this.uuid = uuid;
        this.access_token = access_token;
        this.machine_code = machine_code;
    }

    /**
     * setBuilder carries the builder's unknown fields onto the message.
     */
    private LoginReq(Builder builder) {
        this(builder.openid, builder.uuid, builder.access_token, builder.machine_code);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LoginReq)) return false;
        LoginReq o = (LoginReq) other;
        return equals(openid, o.openid)
                && equals(uuid, o.uuid)
                && equals(access_token, o.access_token)
                && equals(machine_code, o.machine_code);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Each null field adds 0 before the next multiplication by 37, so a message with all
        // fields null hashes to 0 and is recomputed on each call.
        if (result == 0) {
            result = openid != null ? openid.hashCode() : 0;
            result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
            result = result * 37 + (access_token != null ? access_token.hashCode() : 0);
            result = result * 37 + (machine_code != null ? machine_code.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LoginReq> {

        public ByteString openid;
        public ByteString uuid;
        public ByteString access_token;
        public ByteString machine_code;

        public Builder() {
        }

        public Builder(LoginReq message) {
            super(message);
            // A null message leaves all four fields null.
            if (message == null) return;
            this.openid = message.openid;
            this.uuid = message.uuid;
            this.access_token = message.access_token;
            this.machine_code = message.machine_code;
        }

        public Builder openid(ByteString openid) {
            this.openid = openid;
            return this;
        }

        public Builder uuid(ByteString uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder access_token(ByteString access_token) {
            this.access_token = access_token;
            return this;
        }

        public Builder machine_code(ByteString machine_code) {
            this.machine_code = machine_code;
            return this;
        }

        /**
         * No field is required, so build() succeeds even when every field is null.
         */
        @Override
        public LoginReq build() {
            return new LoginReq(this);
        }
    }
}
