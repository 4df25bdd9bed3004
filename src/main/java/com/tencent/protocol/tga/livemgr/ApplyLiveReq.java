/*
 * Wire protobuf request to apply for a live room, carrying a user id and an st_key as raw bytes.
 * Both fields are optional: the Builder sets them in any order, and build() makes the message
 * without a required check. equals requires both fields to match, and hashCode folds them with a
 * factor of 37, with a null field counting as 0.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Applies for a live room; st_key is the sign-in ticket.
 */
public final class ApplyLiveReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_ST_KEY = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString userid;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString st_key;

    public ApplyLiveReq(ByteString userid, ByteString st_key) {
        this.userid = userid;
        this.st_key = st_key;
    }

    private ApplyLiveReq(Builder builder) {
        // Passes userid and then st_key to the public constructor, matching its parameter order.
        this(builder.userid, builder.st_key);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ApplyLiveReq)) return false;
        ApplyLiveReq o = (ApplyLiveReq) other;
        // Both fields must match, so two requests with the same userid but different st_key values
        // are unequal.
        return equals(userid, o.userid)
                && equals(st_key, o.st_key);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userid != null ? userid.hashCode() : 0;
            // Example: a userid with hash 3 and a null st_key give 3 * 37 + 0 = 111.
            result = result * 37 + (st_key != null ? st_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ApplyLiveReq> {

        public ByteString userid;
        public ByteString st_key;

        public Builder() {
        }

        public Builder(ApplyLiveReq message) {
            super(message);
            if (message == null) return;
            this.userid = message.userid;
            this.st_key = message.st_key;
        }

        public Builder userid(ByteString userid) {
            this.userid = userid;
            return this;
        }

        public Builder st_key(ByteString st_key) {
            this.st_key = st_key;
            return this;
        }

        @Override
        public ApplyLiveReq build() {
            return new ApplyLiveReq(this);
        }
    }
}
