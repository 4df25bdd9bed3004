/*
 * Holds one card-giving event as an immutable Wire protobuf message: the room, the giving user, a
 * name and picture, the card kind, a scale and a charge_energy value. Builder's chained setters
 * fill public fields, and build() copies them into final fields with no required-field check.
 * equals and hashCode both walk the same eight fields in declaration order.
 */
package com.tencent.protocol.tga.chatMsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * A card given in a room; card_type is an ENUM_CARD_TYPE.
 */
public final class PlayerGiveCardMsg extends Message {

    /**
     * The constructors never apply these defaults, so an unset field is null. DEFAULT_CARD_TYPE of
     * 0 matches neither ENUM_CARD_TYPE constant, which are 1 and 2.
     */
    public static final ByteString DEFAULT_ROOM_ID = ByteString.EMPTY;
    public static final ByteString DEFAULT_USER_ID = ByteString.EMPTY;
    public static final ByteString DEFAULT_USER_NAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_NAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_PICTURE = ByteString.EMPTY;
    public static final Integer DEFAULT_CARD_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_SCALE = Integer.valueOf(0);
    public static final Integer DEFAULT_CHARGE_ENERGY = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString room_id;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString user_id;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString user_name;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString name;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString picture;

    /**
     * card_type is a plain Integer rather than the enum, so any number is stored as given, and
     * this class neither checks nor converts it.
     */
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer card_type;

    /**
     * scale and charge_energy are UINT32 values held in signed Integers, so values of 2^31 or more
     * read as negative.
     */
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer scale;

    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer charge_energy;

    public PlayerGiveCardMsg(ByteString room_id, ByteString user_id, ByteString user_name, ByteString name, ByteString picture, Integer card_type, Integer scale, Integer charge_energy) {
        this.room_id = room_id;
        this.user_id = user_id;
        this.user_name = user_name;
        this.name = name;
        this.picture = picture;
        this.card_type = card_type;
        this.scale = scale;
        this.charge_energy = charge_energy;
    }

    /**
     * setBuilder moves the builder's unknown fields onto the message so they are kept when it is
     * encoded again.
     */
    private PlayerGiveCardMsg(Builder builder) {
        this(builder.room_id, builder.user_id, builder.user_name, builder.name, builder.picture, builder.card_type, builder.scale, builder.charge_energy);
        setBuilder(builder);
    }

    /**
     * Two messages are equal only when all eight fields match through the null-safe helper. Keep
     * this list in step with hashCode whenever a field is added.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerGiveCardMsg)) return false;
        PlayerGiveCardMsg o = (PlayerGiveCardMsg) other;
        return equals(room_id, o.room_id)
                && equals(user_id, o.user_id)
                && equals(user_name, o.user_name)
                && equals(name, o.name)
                && equals(picture, o.picture)
                && equals(card_type, o.card_type)
                && equals(scale, o.scale)
                && equals(charge_energy, o.charge_energy);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means the hash is not yet computed. With only card_type set to 2, the fold gives 2
        // after card_type, 2*37 = 74 after scale and 74*37 = 2738 after charge_energy. A total of
        // 0 is never cached.
        if (result == 0) {
            result = room_id != null ? room_id.hashCode() : 0;
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (picture != null ? picture.hashCode() : 0);
            result = result * 37 + (card_type != null ? card_type.hashCode() : 0);
            result = result * 37 + (scale != null ? scale.hashCode() : 0);
            result = result * 37 + (charge_energy != null ? charge_energy.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PlayerGiveCardMsg> {

        public ByteString room_id;
        public ByteString user_id;
        public ByteString user_name;
        public ByteString name;
        public ByteString picture;
        public Integer card_type;
        public Integer scale;
        public Integer charge_energy;

        public Builder() {
        }

        /**
         * Copying a message into a Builder lets one field change before a new message is built. A
         * null message leaves all eight fields null.
         */
        public Builder(PlayerGiveCardMsg message) {
            super(message);
            if (message == null) return;
            this.room_id = message.room_id;
            this.user_id = message.user_id;
            this.user_name = message.user_name;
            this.name = message.name;
            this.picture = message.picture;
            this.card_type = message.card_type;
            this.scale = message.scale;
            this.charge_energy = message.charge_energy;
        }

        public Builder room_id(ByteString room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder user_id(ByteString user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder user_name(ByteString user_name) {
            this.user_name = user_name;
            return this;
        }

        public Builder name(ByteString name) {
            this.name = name;
            return this;
        }

        public Builder picture(ByteString picture) {
            this.picture = picture;
            return this;
        }

        public Builder card_type(Integer card_type) {
            this.card_type = card_type;
            return this;
        }

        public Builder scale(Integer scale) {
            this.scale = scale;
            return this;
        }

        public Builder charge_energy(Integer charge_energy) {
            this.charge_energy = charge_energy;
            return this;
        }

        /**
         * build() does not validate card_type or any other field, so an empty builder yields a
         * message whose fields are all null.
         */
        @Override
        public PlayerGiveCardMsg build() {
            return new PlayerGiveCardMsg(this);
        }
    }
}
