/*
 * Protobuf enum of the subcommands under CMD_GAME_PAGE; getValue gives the wire number, 1 for
 * SUBCMD_GET_GAMELIST.
 */
package com.tencent.protocol.tga.gamepage;

import com.squareup.wire.ProtoEnum;

/**
 * Subcommands of CMD_GAME_PAGE.
 */
public enum SUBCMD implements ProtoEnum {
    SUBCMD_GET_GAMELIST(1);

    private final int value;

    private SUBCMD(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
