/*
 * Carries the connection login answer as a Wire protobuf message whose one required uint32 field,
 * result, is 0 on success. Callers fill a Builder and call build(). build() rejects a missing
 * result before the private constructor copies the field and passes the builder to setBuilder.
 * equals and hashCode look only at result.
 */
package com.tencent.protocol.tga.conn;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Conn login result, 0 ok.
 */
public final class LoginRsp extends Message {

    /**
     * Builder fields start null, so an unset result stays null in the message; this constant is
     * the value to read in its place.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    public LoginRsp(Integer result) {
        this.result = result;
    }

    private LoginRsp(Builder builder) {
        this(builder.result);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LoginRsp)) return false;
        LoginRsp o = (LoginRsp) other;
        return equals(result, o.result);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LoginRsp> {

        public Integer result;

        public Builder() {
        }

        public Builder(LoginRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        @Override
        public LoginRsp build() {
            checkRequiredFields();
            return new LoginRsp(this);
        }
    }
}
