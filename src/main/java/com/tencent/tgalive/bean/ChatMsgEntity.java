package com.tencent.tgalive.bean;

/**
 * One chat window entry: a = 0 for a chat message, 1 for a gift; b the sender's name; c the text
 * or gift name; d the sequence; e whether the anchor sent it; f the gift count; g its energy.
 */
public class ChatMsgEntity {
	public int a;
	public String b;
	public String c;
	public int d;
	public boolean e;
	public int f;
	public int g;

	public ChatMsgEntity(String name, String text, int seq, boolean isAnchor) {
		this(name, text, seq, isAnchor, 0, 0, 0);
	}

	public ChatMsgEntity(String name, String text, int seq, boolean isAnchor, int count, int type, int energy) {
		a = type;
		b = name;
		c = text;
		d = seq;
		e = isAnchor;
		f = count;
		g = energy;
	}
}
