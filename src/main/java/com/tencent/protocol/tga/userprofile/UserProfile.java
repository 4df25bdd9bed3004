/*
 * Wire protobuf message with final fields holding one user's profile: an ID, nickname, gender, tag
 * list, subscriber count and face URL, tagged 1 to 6 on the wire. Values go either straight to the
 * public constructor or through the mutable Builder, whose build checks required fields and then
 * delegates to the same constructor. equals and hashCode cover all six fields, and the hash is
 * cached in the inherited hashCode field.
 */
package com.tencent.protocol.tga.userprofile;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class UserProfile extends Message {

	/**
	 * None of these defaults is applied by the constructor or Builder; a field left unset stays
	 * null.
	 */
	public static final ByteString DEFAULT_USER_ID = ByteString.EMPTY;
	public static final ByteString DEFAULT_NICK = ByteString.EMPTY;
	public static final Integer DEFAULT_GENDER = Integer.valueOf(0);
	public static final List<ByteString> DEFAULT_USER_TAG_LIST = Collections
			.emptyList();
	public static final Integer DEFAULT_SUBSCRIBE_NUM = Integer.valueOf(0);
	public static final ByteString DEFAULT_FACE_URL = ByteString.EMPTY;

	/**
	 * app用户唯一标示
	 */
	@ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString user_id;

	/**
	 * 昵称
	 */
	@ProtoField(tag = 2, type = Datatype.BYTES)
	public final ByteString nick;

	/**
	 * 用户性别
	 */
	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer gender;

	/**
	 * 用户标签
	 */
	@ProtoField(tag = 4, type = Datatype.BYTES, label = Label.REPEATED)
	public final List<ByteString> user_tag_list;

	/**
	 * 被订阅人数
	 */
	@ProtoField(tag = 5, type = Datatype.UINT32)
	public final Integer subscribe_num;

	@ProtoField(tag = 6, type = Datatype.BYTES)
	public final ByteString face_url;

	/**
	 * Assigns values as given without checking that the required user_id is present; only
	 * Builder.build runs that check.
	 */
	public UserProfile(ByteString user_id, ByteString nick, Integer gender,
			List<ByteString> user_tag_list, Integer subscribe_num,
			ByteString face_url) {
		this.user_id = user_id;
		this.nick = nick;
		this.gender = gender;
		this.user_tag_list = immutableCopyOf(user_tag_list);
		this.subscribe_num = subscribe_num;
		this.face_url = face_url;
	}

	private UserProfile(Builder builder) {
		this(builder.user_id, builder.nick, builder.gender,
				builder.user_tag_list, builder.subscribe_num, builder.face_url);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UserProfile))
			return false;
		UserProfile o = (UserProfile) obj;
		// Compares the six fields pairwise through the equals helper from Message, in the same
		// order hashCode folds them.
		return equals(user_id, o.user_id) && equals(nick, o.nick)
				&& equals(gender, o.gender)
				&& equals(user_tag_list, o.user_tag_list)
				&& equals(subscribe_num, o.subscribe_num)
				&& equals(face_url, o.face_url);
	}

	@Override
	public int hashCode() {
		// Zero marks the cache as empty, so a profile whose hash really is 0 is recomputed on
		// every call.
		int result = hashCode;
		if (result == 0) {
			result = user_id != null ? user_id.hashCode() : 0;
			result = result * 37 + (nick != null ? nick.hashCode() : 0);
			result = result * 37 + (gender != null ? gender.hashCode() : 0);
			// A null tag list adds 1, not 0; with every field null the six steps give 0, 0, 0, 1,
			// 37, 1369.
			result = result * 37
					+ (user_tag_list != null ? user_tag_list.hashCode() : 1);
			result = result * 37
					+ (subscribe_num != null ? subscribe_num.hashCode() : 0);
			result = result * 37 + (face_url != null ? face_url.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<UserProfile> {

		public ByteString user_id;
		public ByteString nick;
		public Integer gender;
		public List<ByteString> user_tag_list;
		public Integer subscribe_num;
		public ByteString face_url;

		public Builder() {
		}

		public Builder(UserProfile message) {
			super(message);
			// A null message leaves every field null, as with the no-argument constructor.
			if (message == null)
				return;
			this.user_id = message.user_id;
			this.nick = message.nick;
			this.gender = message.gender;
			this.user_tag_list = copyOf(message.user_tag_list);
			this.subscribe_num = message.subscribe_num;
			this.face_url = message.face_url;
		}

		/**
		 * app用户唯一标示
		 */
		public Builder user_id(ByteString user_id) {
			this.user_id = user_id;
			return this;
		}

		/**
		 * 昵称
		 */
		public Builder nick(ByteString nick) {
			this.nick = nick;
			return this;
		}

		/**
		 * 用户性别
		 */
		public Builder gender(Integer gender) {
			this.gender = gender;
			return this;
		}

		/**
		 * 用户标签
		 */
		public Builder user_tag_list(List<ByteString> user_tag_list) {
			this.user_tag_list = checkForNulls(user_tag_list);
			return this;
		}

		/**
		 * 被订阅人数
		 */
		public Builder subscribe_num(Integer subscribe_num) {
			this.subscribe_num = subscribe_num;
			return this;
		}

		public Builder face_url(ByteString face_url) {
			this.face_url = face_url;
			return this;
		}

		@Override
		public UserProfile build() {
			// Validation happens here, before construction, so a builder missing user_id fails at
			// build rather than producing a profile.
			checkRequiredFields();
			return new UserProfile(this);
		}
	}

}
