/*
 * Holds one room chat entry (the sender's uid and nick, the text and a seq number) as an immutable
 * Wire protobuf message. Builder fills public fields, and build() copies them into the final
 * fields. Nothing is required, so any subset of fields may be left null. equals and hashCode cover
 * the four declared fields.
 */
package com.tencent.protocol.tga.chatMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * A chat line in a room.
 */
public final class ChatMsg extends Message {

    /**
     * build() and the constructors leave unset fields null rather than applying these defaults.
     */
    public static final ByteString DEFAULT_UID = ByteString.EMPTY;
    public static final ByteString DEFAULT_NICK = ByteString.EMPTY;
    public static final ByteString DEFAULT_TEXT_MSG = ByteString.EMPTY;
    public static final Integer DEFAULT_SEQ = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString uid;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString nick;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString text_msg;

    /**
     * seq is a UINT32 held in a signed Integer, so values from 2^31 upward read as negative.
     */
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer seq;

    public ChatMsg(ByteString uid, ByteString nick, ByteString text_msg, Integer seq) {
        this.uid = uid;
        this.nick = nick;
        this.text_msg = text_msg;
        this.seq = seq;
    }

    /**
     * setBuilder carries the builder's unknown fields over to the message.
     */
    private ChatMsg(Builder builder) {
        this(builder.uid, builder.nick, builder.text_msg, builder.seq);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatMsg)) return false;
        ChatMsg o = (ChatMsg) other;
        return equals(uid, o.uid)
                && equals(nick, o.nick)
                && equals(text_msg, o.text_msg)
                && equals(seq, o.seq);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is 0 until first computed. With only seq set to 2, the fold gives 0, 0, 0, then
        // 2. A result of 0 is recomputed on each call.
        if (result == 0) {
            result = uid != null ? uid.hashCode() : 0;
            result = result * 37 + (nick != null ? nick.hashCode() : 0);
            result = result * 37 + (text_msg != null ? text_msg.hashCode() : 0);
            result = result * 37 + (seq != null ? seq.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsg> {

        public ByteString uid;
        public ByteString nick;
        public ByteString text_msg;
        public Integer seq;

        public Builder() {
        }

        public Builder(ChatMsg message) {
            super(message);
            // A null message leaves all four fields null.
            if (message == null) return;
            this.uid = message.uid;
            this.nick = message.nick;
            this.text_msg = message.text_msg;
            this.seq = message.seq;
        }

        public Builder uid(ByteString uid) {
            this.uid = uid;
            return this;
        }

        public Builder nick(ByteString nick) {
            this.nick = nick;
            return this;
        }

        public Builder text_msg(ByteString text_msg) {
            this.text_msg = text_msg;
            return this;
        }

        public Builder seq(Integer seq) {
            this.seq = seq;
            return this;
        }

        /**
         * No checkRequiredFields call is made because no field is required, so an empty builder
         * still builds.
         */
        @Override
        public ChatMsg build() {
            return new ChatMsg(this);
        }
    }
}
