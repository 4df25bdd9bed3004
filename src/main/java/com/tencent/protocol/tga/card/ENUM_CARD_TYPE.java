/*
 * Protobuf enum of the kinds of card given in a room; Wire sends each as the number getValue
 * returns: normal 1, critical 2.
 */
package com.tencent.protocol.tga.card;

import com.squareup.wire.ProtoEnum;

/**
 * Kinds of card given in a room.
 */
public enum ENUM_CARD_TYPE implements ProtoEnum {
    E_CARD_TYPE_NORMAL(1),
    E_CARD_TYPE_CRITICAL(2);

    private final int value;

    private ENUM_CARD_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
