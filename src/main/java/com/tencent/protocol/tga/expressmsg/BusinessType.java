package com.tencent.protocol.tga.expressmsg;

import com.squareup.wire.ProtoEnum;

/**
 * What an ExpressMsg carries: a chatMsg.ChatMsg or a chatMsg.PlayerGiveCardMsg.
 */
public enum BusinessType implements ProtoEnum {
    BUSINESS_TYPE_ROOM_CHAT_NOTIFY(1),
    BUSINESS_TYPE_NOTIFY_OTHER_PLAYER_CARD_SEND(2);

    private final int value;

    private BusinessType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
