/*
 * Describes one game entry as an immutable Wire protobuf message, with game_id as the only
 * required field. Builder's setters fill public fields, and build() runs checkRequiredFields
 * before copying them into the message, whereas the public constructor takes any values. equals
 * and hashCode cover all six declared fields.
 */
package com.tencent.protocol.tga.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * One game of the game list: id, name, icon URL, background image, description and screen mode.
 */
public final class GameItem extends Message {

	public static final ByteString DEFAULT_GAME_ID = ByteString.EMPTY;
	public static final ByteString DEFAULT_GAME_NAME = ByteString.EMPTY;
	public static final ByteString DEFAULT_GAME_ICON = ByteString.EMPTY;
	public static final ByteString DEFAULT_BK_IMAGE = ByteString.EMPTY;
	public static final ByteString DEFAULT_DESCRIPTION = ByteString.EMPTY;
	/**
	 * build() and the constructors do not apply these defaults. An unset field stays null, so
	 * screem_mode reads null rather than 0.
	 */
	public static final Integer DEFAULT_SCREEM_MODE = Integer.valueOf(0);

	/**
	 * Because game_id is REQUIRED, build() fails while it is null. The other five tags are
	 * optional.
	 */
	@ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString game_id;

	@ProtoField(tag = 2, type = Datatype.BYTES)
	public final ByteString game_name;

	@ProtoField(tag = 3, type = Datatype.BYTES)
	public final ByteString game_icon;

	@ProtoField(tag = 4, type = Datatype.BYTES)
	public final ByteString bk_image;

	@ProtoField(tag = 5, type = Datatype.BYTES)
	public final ByteString description;

	/**
	 * 0 landscape, 1 portrait
	 */
	@ProtoField(tag = 6, type = Datatype.UINT32)
	public final Integer screem_mode;

	/**
	 * This constructor skips the required-field check, so it can create a GameItem with a null
	 * game_id that build() would refuse.
	 */
	public GameItem(ByteString game_id, ByteString game_name, ByteString game_icon,
			ByteString bk_image, ByteString description, Integer screem_mode) {
		this.game_id = game_id;
		this.game_name = game_name;
		this.game_icon = game_icon;
		this.bk_image = bk_image;
		this.description = description;
		this.screem_mode = screem_mode;
	}

	/**
	 * setBuilder keeps the builder's unknown fields on the new message.
	 */
	private GameItem(Builder builder) {
		this(builder.game_id, builder.game_name, builder.game_icon,
				builder.bk_image, builder.description, builder.screem_mode);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GameItem))
			return false;
		GameItem o = (GameItem) obj;
		return equals(game_id, o.game_id) && equals(game_name, o.game_name)
				&& equals(game_icon, o.game_icon)
				&& equals(bk_image, o.bk_image)
				&& equals(description, o.description)
				&& equals(screem_mode, o.screem_mode);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Zero marks an uncached hash. If game_id hashes to h and only screem_mode is set
		// otherwise, at 1, the fold gives h*37^5 + 1 = h*69343957 + 1, wrapping on overflow. A 0
		// result is recomputed on each call.
		if (result == 0) {
			result = game_id != null ? game_id.hashCode() : 0;
			result = result * 37 + (game_name != null ? game_name.hashCode() : 0);
			result = result * 37 + (game_icon != null ? game_icon.hashCode() : 0);
			result = result * 37 + (bk_image != null ? bk_image.hashCode() : 0);
			result = result * 37 + (description != null ? description.hashCode() : 0);
			result = result * 37 + (screem_mode != null ? screem_mode.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GameItem> {

		public ByteString game_id;
		public ByteString game_name;
		public ByteString game_icon;
		public ByteString bk_image;
		public ByteString description;
		public Integer screem_mode;

		public Builder() {
		}

		public Builder(GameItem message) {
			super(message);
			// A null message leaves game_id null too, so build() fails until game_id is set.
			if (message == null)
				return;
			this.game_id = message.game_id;
			this.game_name = message.game_name;
			this.game_icon = message.game_icon;
			this.bk_image = message.bk_image;
			this.description = message.description;
			this.screem_mode = message.screem_mode;
		}

		public Builder game_id(ByteString game_id) {
			this.game_id = game_id;
			return this;
		}

		public Builder game_name(ByteString game_name) {
			this.game_name = game_name;
			return this;
		}

		public Builder game_icon(ByteString game_icon) {
			this.game_icon = game_icon;
			return this;
		}

		public Builder bk_image(ByteString bk_image) {
			this.bk_image = bk_image;
			return this;
		}

		public Builder description(ByteString description) {
			this.description = description;
			return this;
		}

		public Builder screem_mode(Integer screem_mode) {
			this.screem_mode = screem_mode;
			return this;
		}

		@Override
		public GameItem build() {
			// checkRequiredFields throws when game_id is null, before any message is created.
			checkRequiredFields();
			return new GameItem(this);
		}
	}
}
