/*
 * Models a seven-field protobuf reply in which two fields, result and autherid, are REQUIRED and
 * the rest are optional byte strings. A Builder collects values through chained setters, build()
 * validates the required pair, and the private constructor copies the values into final fields.
 * equals and hashCode cover all seven fields, and the hash is cached after the first nonzero
 * computation.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetLiveDetailRsp extends Message {

    /**
     * Used only as fallbacks by readers; the constructors keep null for any field that was never
     * set.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_GAMEID = ByteString.EMPTY;
    public static final ByteString DEFAULT_GAME_NAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_LIVE_TITLE = ByteString.EMPTY;
    public static final ByteString DEFAULT_AUTHERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_USER_NICK = ByteString.EMPTY;
    public static final ByteString DEFAULT_NOTICE = ByteString.EMPTY;

    /**
     * One of two REQUIRED fields; UINT32 sits in a signed Integer, so values at or above
     * 2147483648 appear negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString gameid;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString game_name;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString live_title;

    /**
     * Second REQUIRED field, typed as raw bytes rather than text; turning it into a String is left
     * to the caller through ByteString's own methods.
     */
    @ProtoField(tag = 5, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString autherid;

    @ProtoField(tag = 6, type = Datatype.BYTES)
    public final ByteString user_nick;

    @ProtoField(tag = 7, type = Datatype.BYTES)
    public final ByteString notice;

    public GetLiveDetailRsp(Integer result, ByteString gameid, ByteString game_name, ByteString live_title, ByteString autherid, ByteString user_nick, ByteString notice) {
        this.result = result;
        this.gameid = gameid;
        this.game_name = game_name;
        this.live_title = live_title;
        this.autherid = autherid;
        this.user_nick = user_nick;
        this.notice = notice;
    }

    /**
     * Delegates to the public constructor, so a built message and a hand-constructed one store
     * fields the same way; setBuilder follows because this(...) must come first.
     */
    private GetLiveDetailRsp(Builder builder) {
        this(builder.result, builder.gameid, builder.game_name, builder.live_title, builder.autherid, builder.user_nick, builder.notice);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetLiveDetailRsp)) return false;
        GetLiveDetailRsp o = (GetLiveDetailRsp) other;
        return equals(result, o.result)
                && equals(gameid, o.gameid)
                && equals(game_name, o.game_name)
                && equals(live_title, o.live_title)
                && equals(autherid, o.autherid)
                && equals(user_nick, o.user_nick)
                && equals(notice, o.notice);
    }

    @Override
    public int hashCode() {
        // Each field folds in as result * 37 + fieldHash with 0 for null; with result 1 and every
        // other field null the value is 37^6 = 2565726409, which overflows int to -1729240887.
        // Because 0 marks an empty cache, a message hashing to 0 is recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (gameid != null ? gameid.hashCode() : 0);
            result = result * 37 + (game_name != null ? game_name.hashCode() : 0);
            result = result * 37 + (live_title != null ? live_title.hashCode() : 0);
            result = result * 37 + (autherid != null ? autherid.hashCode() : 0);
            result = result * 37 + (user_nick != null ? user_nick.hashCode() : 0);
            result = result * 37 + (notice != null ? notice.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Fields are public, so they can be assigned directly as well as through the setters; neither
     * path checks values until build().
     */
    public static final class Builder extends Message.Builder<GetLiveDetailRsp> {

        public Integer result;
        public ByteString gameid;
        public ByteString game_name;
        public ByteString live_title;
        public ByteString autherid;
        public ByteString user_nick;
        public ByteString notice;

        public Builder() {
        }

        /**
         * Copies a message back into a builder for editing; with null nothing is copied and all
         * fields stay unset.
         */
        public Builder(GetLiveDetailRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.gameid = message.gameid;
            this.game_name = message.game_name;
            this.live_title = message.live_title;
            this.autherid = message.autherid;
            this.user_nick = message.user_nick;
            this.notice = message.notice;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder gameid(ByteString gameid) {
            this.gameid = gameid;
            return this;
        }

        public Builder game_name(ByteString game_name) {
            this.game_name = game_name;
            return this;
        }

        public Builder live_title(ByteString live_title) {
            this.live_title = live_title;
            return this;
        }

        public Builder autherid(ByteString autherid) {
            this.autherid = autherid;
            return this;
        }

        public Builder user_nick(ByteString user_nick) {
            this.user_nick = user_nick;
            return this;
        }

        public Builder notice(ByteString notice) {
            this.notice = notice;
            return this;
        }

        @Override
        public GetLiveDetailRsp build() {
            checkRequiredFields();
            return new GetLiveDetailRsp(this);
        }
    }

}
