/*
 * Wire protobuf request with two optional byte fields, a user id and the notice bytes; the Builder
 * sets either, and build() passes both to the constructor with no required-field check, so either
 * may be null.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Sets the anchor's notice.
 */
public final class SetLiveNoticeReq extends Message {

    /**
     * Defaults for readers when a field is absent; the constructor does not apply them itself.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_NOTICE = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString userid;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString notice;

    public SetLiveNoticeReq(ByteString userid, ByteString notice) {
        this.userid = userid;
        this.notice = notice;
    }

    private SetLiveNoticeReq(Builder builder) {
        this(builder.userid, builder.notice);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SetLiveNoticeReq)) return false;
        SetLiveNoticeReq o = (SetLiveNoticeReq) other;
        return equals(userid, o.userid)
                && equals(notice, o.notice);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userid != null ? userid.hashCode() : 0;
            // Combines the two hashes as userid * 37 + notice, a null counting 0; e.g. hashes 5
            // and 2 give 5 * 37 + 2 = 187.
            result = result * 37 + (notice != null ? notice.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SetLiveNoticeReq> {

        public ByteString userid;
        public ByteString notice;

        public Builder() {
        }

        public Builder(SetLiveNoticeReq message) {
            super(message);
            // A null message leaves a blank builder.
            if (message == null) return;
            this.userid = message.userid;
            this.notice = message.notice;
        }

        public Builder userid(ByteString userid) {
            this.userid = userid;
            return this;
        }

        public Builder notice(ByteString notice) {
            this.notice = notice;
            return this;
        }

        @Override
        public SetLiveNoticeReq build() {
            // Nothing is required, so an empty builder builds a message with both fields null.
            return new SetLiveNoticeReq(this);
        }
    }
}
