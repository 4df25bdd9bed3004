/*
 * Wire protobuf response carrying one required unsigned result code; the Builder gathers it,
 * build() checks the required field before calling the private constructor, and equals and
 * hashCode look only at result.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Set live detail result, 0 ok.
 */
public final class SetLiveDetailRsp extends Message {

    /**
     * What a reader uses when the field is absent; the constructors never apply it, so result can
     * still be null.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    public SetLiveDetailRsp(Integer result) {
        this.result = result;
    }

    private SetLiveDetailRsp(Builder builder) {
        this(builder.result);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SetLiveDetailRsp)) return false;
        SetLiveDetailRsp o = (SetLiveDetailRsp) other;
        return equals(result, o.result);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // 0 marks the cached hash as not yet computed; a result of 0 also hashes to 0, so that
        // message recomputes its hash on each call.
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SetLiveDetailRsp> {

        public Integer result;

        public Builder() {
        }

        public Builder(SetLiveDetailRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        @Override
        public SetLiveDetailRsp build() {
            checkRequiredFields();
            return new SetLiveDetailRsp(this);
        }
    }
}
