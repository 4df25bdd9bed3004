/*
 * Represents an eight-field protobuf reply, the widest in these files, with result as its only
 * REQUIRED field and the other seven split between two UINT32 numbers and five byte strings.
 * Values flow from the Builder's setters through build(), which checks the required field, into
 * the private constructor and the final fields. equals and hashCode walk the same eight fields in
 * tag order, and the hash is kept in the inherited cache once computed.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetLiveStatusRsp extends Message {

    /**
     * Zero and empty defaults are not filled in by the constructors, so a message built without
     * status holds null there, not 0, and readers must choose the DEFAULT_ value.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final Integer DEFAULT_STATUS = 0;
    public static final ByteString DEFAULT_FLV_URL = ByteString.EMPTY;
    public static final Integer DEFAULT_IS_FORBIDDEN = 0;
    public static final ByteString DEFAULT_FORBIDDEN_REASON = ByteString.EMPTY;
    public static final ByteString DEFAULT_FORBIDDEN_TIME = ByteString.EMPTY;
    public static final ByteString DEFAULT_HLS_URL = ByteString.EMPTY;
    public static final ByteString DEFAULT_QQVIDEO_VID = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer status;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString flv_url;

    /**
     * Declared as a UINT32 number rather than a bool, so values other than 0 and 1 are carried
     * unchanged.
     */
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer is_forbidden;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString forbidden_reason;

    /**
     * forbidden_time is bytes, not a number, so any time format is up to the sender and is not
     * parsed here.
     */
    @ProtoField(tag = 6, type = Datatype.BYTES)
    public final ByteString forbidden_time;

    @ProtoField(tag = 7, type = Datatype.BYTES)
    public final ByteString hls_url;

    @ProtoField(tag = 8, type = Datatype.BYTES)
    public final ByteString qqvideo_vid;

    /**
     * Public constructor stores each argument as given with no REQUIRED check; only build()
     * enforces that result is set.
     */
    public GetLiveStatusRsp(Integer result, Integer status, ByteString flv_url, Integer is_forbidden, ByteString forbidden_reason, ByteString forbidden_time, ByteString hls_url, ByteString qqvideo_vid) {
        this.result = result;
        this.status = status;
        this.flv_url = flv_url;
        this.is_forbidden = is_forbidden;
        this.forbidden_reason = forbidden_reason;
        this.forbidden_time = forbidden_time;
        this.hls_url = hls_url;
        this.qqvideo_vid = qqvideo_vid;
    }

    private GetLiveStatusRsp(Builder builder) {
        this(builder.result, builder.status, builder.flv_url, builder.is_forbidden, builder.forbidden_reason, builder.forbidden_time, builder.hls_url, builder.qqvideo_vid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetLiveStatusRsp)) return false;
        GetLiveStatusRsp o = (GetLiveStatusRsp) other;
        return equals(result, o.result)
                && equals(status, o.status)
                && equals(flv_url, o.flv_url)
                && equals(is_forbidden, o.is_forbidden)
                && equals(forbidden_reason, o.forbidden_reason)
                && equals(forbidden_time, o.forbidden_time)
                && equals(hls_url, o.hls_url)
                && equals(qqvideo_vid, o.qqvideo_vid);
    }

    @Override
    public int hashCode() {
        // The cache treats 0 as empty: a message whose result is 0 and whose other seven fields
        // are null hashes to 0 at every step, so this branch runs on each call for such a message.
        // Otherwise each field adds to result * 37 in tag order.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (flv_url != null ? flv_url.hashCode() : 0);
            result = result * 37 + (is_forbidden != null ? is_forbidden.hashCode() : 0);
            result = result * 37 + (forbidden_reason != null ? forbidden_reason.hashCode() : 0);
            result = result * 37 + (forbidden_time != null ? forbidden_time.hashCode() : 0);
            result = result * 37 + (hls_url != null ? hls_url.hashCode() : 0);
            result = result * 37 + (qqvideo_vid != null ? qqvideo_vid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Fields and setters mirror the message one to one; setters return this so calls can be
     * chained.
     */
    public static final class Builder extends Message.Builder<GetLiveStatusRsp> {

        public Integer result;
        public Integer status;
        public ByteString flv_url;
        public Integer is_forbidden;
        public ByteString forbidden_reason;
        public ByteString forbidden_time;
        public ByteString hls_url;
        public ByteString qqvideo_vid;

        public Builder() {
        }

        /**
         * Reverse path of build(): loads each field of an existing message so a caller can change
         * a few and build a new one; null yields an empty builder.
         */
        public Builder(GetLiveStatusRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.status = message.status;
            this.flv_url = message.flv_url;
            this.is_forbidden = message.is_forbidden;
            this.forbidden_reason = message.forbidden_reason;
            this.forbidden_time = message.forbidden_time;
            this.hls_url = message.hls_url;
            this.qqvideo_vid = message.qqvideo_vid;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder flv_url(ByteString flv_url) {
            this.flv_url = flv_url;
            return this;
        }

        public Builder is_forbidden(Integer is_forbidden) {
            this.is_forbidden = is_forbidden;
            return this;
        }

        public Builder forbidden_reason(ByteString forbidden_reason) {
            this.forbidden_reason = forbidden_reason;
            return this;
        }

        public Builder forbidden_time(ByteString forbidden_time) {
            this.forbidden_time = forbidden_time;
            return this;
        }

        public Builder hls_url(ByteString hls_url) {
            this.hls_url = hls_url;
            return this;
        }

        public Builder qqvideo_vid(ByteString qqvideo_vid) {
            this.qqvideo_vid = qqvideo_vid;
            return this;
        }

        @Override
        public GetLiveStatusRsp build() {
            checkRequiredFields();
            return new GetLiveStatusRsp(this);
        }
    }

}
