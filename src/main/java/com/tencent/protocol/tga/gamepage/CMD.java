/*
 * Protobuf enum of the game page server's command number; getValue gives 5 for CMD_GAME_PAGE.
 */
package com.tencent.protocol.tga.gamepage;

import com.squareup.wire.ProtoEnum;

/**
 * Command of the game page server.
 */
public enum CMD implements ProtoEnum {
    CMD_GAME_PAGE(5);

    private final int value;

    private CMD(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
