/*
 * Holds a five-field protobuf message with userid the only REQUIRED field. Values go from the
 * Builder through build(), which checks userid, into the private constructor; equals and hashCode
 * then compare and fold all five fields. Tag numbers start at 2, as tag 1 has no field here.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SetLiveDetailReq extends Message {

    /**
     * Fallback values for readers only; every constructor path leaves unset fields null.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_GAME_NAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_GAMEID = ByteString.EMPTY;
    public static final ByteString DEFAULT_LIVE_TITLE = ByteString.EMPTY;
    public static final ByteString DEFAULT_NOTICE = ByteString.EMPTY;

    /**
     * Tag 2, not 1: the tag is what goes on the wire, so renumbering it would stop existing
     * encoded data from matching this field.
     */
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userid;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString game_name;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString gameid;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString live_title;

    @ProtoField(tag = 6, type = Datatype.BYTES)
    public final ByteString notice;

    /**
     * Takes the values as given; unlike build(), this path does not check that userid is non-null.
     */
    public SetLiveDetailReq(ByteString userid, ByteString game_name, ByteString gameid, ByteString live_title, ByteString notice) {
        this.userid = userid;
        this.game_name = game_name;
        this.gameid = gameid;
        this.live_title = live_title;
        this.notice = notice;
    }

    private SetLiveDetailReq(Builder builder) {
        this(builder.userid, builder.game_name, builder.gameid, builder.live_title, builder.notice);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SetLiveDetailReq)) return false;
        SetLiveDetailReq o = (SetLiveDetailReq) other;
        return equals(userid, o.userid)
                && equals(game_name, o.game_name)
                && equals(gameid, o.gameid)
                && equals(live_title, o.live_title)
                && equals(notice, o.notice);
    }

    @Override
    public int hashCode() {
        // Folds the five fields in tag order as result * 37 + fieldHash, using 0 for null; a hash
        // of 0 counts as not cached and is recomputed on the next call.
        int result = hashCode;
        if (result == 0) {
            result = userid != null ? userid.hashCode() : 0;
            result = result * 37 + (game_name != null ? game_name.hashCode() : 0);
            result = result * 37 + (gameid != null ? gameid.hashCode() : 0);
            result = result * 37 + (live_title != null ? live_title.hashCode() : 0);
            result = result * 37 + (notice != null ? notice.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SetLiveDetailReq> {

        public ByteString userid;
        public ByteString game_name;
        public ByteString gameid;
        public ByteString live_title;
        public ByteString notice;

        public Builder() {
        }

        /**
         * Prefills from an existing request so single fields can be changed; a null argument
         * leaves all five fields unset.
         */
        public Builder(SetLiveDetailReq message) {
            super(message);
            if (message == null) return;
            this.userid = message.userid;
            this.game_name = message.game_name;
            this.gameid = message.gameid;
            this.live_title = message.live_title;
            this.notice = message.notice;
        }

        public Builder userid(ByteString userid) {
            this.userid = userid;
            return this;
        }

        public Builder game_name(ByteString game_name) {
            this.game_name = game_name;
            return this;
        }

        public Builder gameid(ByteString gameid) {
            this.gameid = gameid;
            return this;
        }

        public Builder live_title(ByteString live_title) {
            this.live_title = live_title;
            return this;
        }

        public Builder notice(ByteString notice) {
            this.notice = notice;
            return this;
        }

        @Override
        public SetLiveDetailReq build() {
            checkRequiredFields();
            return new SetLiveDetailReq(this);
        }
    }

}
