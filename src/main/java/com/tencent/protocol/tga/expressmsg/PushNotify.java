/*
 * Wire protobuf push whose one repeated field, body, holds byte-string entries in order. A Builder
 * collects the list through body(), and build() needs no field. The constructor passes the list
 * through immutableCopyOf. equals and hashCode treat the whole list as one value.
 */
package com.tencent.protocol.tga.expressmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
 * A push: each body entry is an ExpressMsg.
 */
public final class PushNotify extends Message {

    public static final List<ByteString> DEFAULT_BODY = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REPEATED)
    public final List<ByteString> body;

    public PushNotify(List<ByteString> body) {
        this.body = immutableCopyOf(body);
    }

    private PushNotify(Builder builder) {
        this(builder.body);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PushNotify)) return false;
        PushNotify o = (PushNotify) other;
        return equals(body, o.body);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1 rather than 0, unlike the scalar fields. An empty list also
            // hashes to 1, because List.hashCode starts from 1.
            result = body != null ? body.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PushNotify> {

        public List<ByteString> body;

        public Builder() {
        }

        public Builder(PushNotify message) {
            super(message);
            if (message == null) return;
            this.body = copyOf(message.body);
        }

        public Builder body(List<ByteString> body) {
            // Replaces any earlier list instead of appending, after checkForNulls screens it for
            // null elements.
            this.body = checkForNulls(body);
            return this;
        }

        @Override
        public PushNotify build() {
            return new PushNotify(this);
        }
    }
}
