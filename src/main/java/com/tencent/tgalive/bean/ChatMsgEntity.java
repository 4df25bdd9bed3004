package com.tencent.tgalive.bean;

/**
 * One chat window entry: type = 0 for a chat message, 1 for a gift; name the sender's name; text
 * the text or gift name; seq the sequence; isAnchor whether the anchor sent it; count the gift
 * count; energy its energy.
 */
public class ChatMsgEntity {
	public int type;
	public String name;
	public String text;
	public int seq;
	public boolean isAnchor;
	public int count;
	public int energy;

	public ChatMsgEntity(String name, String text, int seq, boolean isAnchor) {
		this(name, text, seq, isAnchor, 0, 0, 0);
	}

	public ChatMsgEntity(String name, String text, int seq, boolean isAnchor, int count, int type, int energy) {
		this.type = type;
		this.name = name;
		this.text = text;
		this.seq = seq;
		this.isAnchor = isAnchor;
		this.count = count;
		this.energy = energy;
	}
}
