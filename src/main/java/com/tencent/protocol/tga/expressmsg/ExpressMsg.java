/*
 * Wire protobuf envelope that pairs a uint32 business_type with opaque content bytes whose meaning
 * depends on that type. Both fields are optional, so build() performs no required check and either
 * field may be null. equals matches both fields, and hashCode folds both with a factor of 37.
 */
package com.tencent.protocol.tga.expressmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * One pushed message; business_type (BusinessType) says what content holds.
 */
public final class ExpressMsg extends Message {

    /**
     * Held as a plain Integer rather than a BusinessType, so any uint32 fits. The default 0
     * matches no BusinessType constant, which are 1 and 2.
     */
    public static final Integer DEFAULT_BUSINESS_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer business_type;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString content;

    public ExpressMsg(Integer business_type, ByteString content) {
        this.business_type = business_type;
        this.content = content;
    }

    private ExpressMsg(Builder builder) {
        // setBuilder follows the field copy so that the base Message is set from the same builder.
        this(builder.business_type, builder.content);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExpressMsg)) return false;
        ExpressMsg o = (ExpressMsg) other;
        return equals(business_type, o.business_type)
                && equals(content, o.content);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = business_type != null ? business_type.hashCode() : 0;
            result = result * 37 + (content != null ? content.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ExpressMsg> {

        public Integer business_type;
        public ByteString content;

        public Builder() {
        }

        public Builder(ExpressMsg message) {
            super(message);
            if (message == null) return;
            this.business_type = message.business_type;
            this.content = message.content;
        }

        public Builder business_type(Integer business_type) {
            this.business_type = business_type;
            return this;
        }

        /**
         * content is stored as given; turning it into the message type that business_type names is
         * up to the caller.
         */
        public Builder content(ByteString content) {
            this.content = content;
            return this;
        }

        @Override
        public ExpressMsg build() {
            return new ExpressMsg(this);
        }
    }
}
