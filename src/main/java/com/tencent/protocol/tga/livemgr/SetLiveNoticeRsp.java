/*
 * Wire protobuf reply with a single required unsigned result; the Builder collects it, and build()
 * runs checkRequiredFields before the private constructor takes the value over.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Set notice result, 0 ok.
 */
public final class SetLiveNoticeRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    /**
     * Tag 1 and required, so build() does not get past checkRequiredFields while result is still
     * null.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    public SetLiveNoticeRsp(Integer result) {
        this.result = result;
    }

    private SetLiveNoticeRsp(Builder builder) {
        this(builder.result);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SetLiveNoticeRsp)) return false;
        SetLiveNoticeRsp o = (SetLiveNoticeRsp) other;
        return equals(result, o.result);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Cache guard: the inherited hashCode field holds 0 until computed, and a result of 0 or
        // null also yields 0, so those messages are hashed again on every call.
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SetLiveNoticeRsp> {

        public Integer result;

        public Builder() {
        }

        public Builder(SetLiveNoticeRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        @Override
        public SetLiveNoticeRsp build() {
            checkRequiredFields();
            return new SetLiveNoticeRsp(this);
        }
    }
}
