/*
 * Holds the account and ticket fields of an auth request as an immutable Wire protobuf message. It
 * is created either by the public constructor or by Builder, whose chained setters fill public
 * fields before build() copies them into the final fields. No field is required, so an empty
 * builder still builds. equals and hashCode cover the seven declared fields, and the hash is
 * cached in the inherited hashCode field after its first nonzero result.
 */
package com.tencent.protocol.tga.auth;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Auth with the sign-in ticket (st_buf); sent plain, before any key is set.
 */
public final class AuthTokenReq extends Message {

    /**
     * The constructors and build() never apply these defaults, so a field that was never set reads
     * as null, not as one of these values.
     */
    public static final ByteString DEFAULT_ACCOUNT_NAME = ByteString.EMPTY;
    public static final Integer DEFAULT_ACCOUNT_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_ACCESS_TOKEN = ByteString.EMPTY;
    public static final Integer DEFAULT_ST_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_ST_BUF = ByteString.EMPTY;
    public static final ByteString DEFAULT_CLIENTIP = ByteString.EMPTY;

    /**
     * Each tag number fixes a field's identity on the wire, so changing or reusing a tag breaks
     * decoding with peers that use the old numbers. UINT32 fields live in a signed Integer, so
     * values of 2^31 or more appear negative.
     */
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString account_name;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer account_type;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer client_type;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString access_token;

    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer st_type;

    @ProtoField(tag = 6, type = Datatype.BYTES)
    public final ByteString st_buf;

    @ProtoField(tag = 7, type = Datatype.BYTES)
    public final ByteString clientip;

    public AuthTokenReq(ByteString account_name, Integer account_type, Integer client_type, ByteString access_token, Integer st_type, ByteString st_buf, ByteString clientip) {
        this.account_name = account_name;
        this.account_type = account_type;
        this.client_type = client_type;
        this.access_token = access_token;
        this.st_type = st_type;
        this.st_buf = st_buf;
        this.clientip = clientip;
    }

    /**
     * setBuilder passes the builder's unknown fields to the message, so fields decoded from the
     * wire but not declared here survive a rebuild.
     */
    private AuthTokenReq(Builder builder) {
        this(builder.account_name, builder.account_type, builder.client_type, builder.access_token, builder.st_type, builder.st_buf, builder.clientip);
        setBuilder(builder);
    }

    /**
     * Only the seven declared fields are compared, each through the inherited null-safe equals
     * helper. A field added to the class must be added here and in hashCode so that equal messages
     * still hash alike.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AuthTokenReq)) return false;
        AuthTokenReq o = (AuthTokenReq) other;
        return equals(account_name, o.account_name)
                && equals(account_type, o.account_type)
                && equals(client_type, o.client_type)
                && equals(access_token, o.access_token)
                && equals(st_type, o.st_type)
                && equals(st_buf, o.st_buf)
                && equals(clientip, o.clientip);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the hash as not yet computed, so a message whose fields fold to 0, such as
        // one with all fields null, is recomputed on every call. With only account_type set to 1,
        // the fold gives 1 after that field, and five more multiplications by 37 give 69343957.
        // int overflow wraps silently.
        if (result == 0) {
            result = account_name != null ? account_name.hashCode() : 0;
            result = result * 37 + (account_type != null ? account_type.hashCode() : 0);
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (access_token != null ? access_token.hashCode() : 0);
            result = result * 37 + (st_type != null ? st_type.hashCode() : 0);
            result = result * 37 + (st_buf != null ? st_buf.hashCode() : 0);
            result = result * 37 + (clientip != null ? clientip.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AuthTokenReq> {

        public ByteString account_name;
        public Integer account_type;
        public Integer client_type;
        public ByteString access_token;
        public Integer st_type;
        public ByteString st_buf;
        public ByteString clientip;

        public Builder() {
        }

        public Builder(AuthTokenReq message) {
            super(message);
            // A null message leaves every field null, the same state the no-argument constructor
            // gives.
            if (message == null) return;
            this.account_name = message.account_name;
            this.account_type = message.account_type;
            this.client_type = message.client_type;
            this.access_token = message.access_token;
            this.st_type = message.st_type;
            this.st_buf = message.st_buf;
            this.clientip = message.clientip;
        }

        public Builder account_name(ByteString account_name) {
            this.account_name = account_name;
            return this;
        }

        public Builder account_type(Integer account_type) {
            this.account_type = account_type;
            return this;
        }

        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        public Builder access_token(ByteString access_token) {
            this.access_token = access_token;
            return this;
        }

        public Builder st_type(Integer st_type) {
            this.st_type = st_type;
            return this;
        }

        public Builder st_buf(ByteString st_buf) {
            this.st_buf = st_buf;
            return this;
        }

        public Builder clientip(ByteString clientip) {
            this.clientip = clientip;
            return this;
        }

        /**
         * No field is marked required, so build() skips checkRequiredFields and succeeds even when
         * every field is null.
         */
        @Override
        public AuthTokenReq build() {
            return new AuthTokenReq(this);
        }
    }
}
