package com.tencent.protocol.tga.conn;

import com.squareup.wire.ProtoEnum;

/**
 * Subcommands of CMD_CONN; PUSH comes from the server with seq 0.
 */
public enum conn_subcmd implements ProtoEnum {
    SUBCMD_CONN_LOGIN(1),
    SUBCMD_CONN_HELLO(2),
    SUBCMD_CONN_ROOM_HELLO(3),
    SUBCMD_CONN_PUSH(4),
    SUBCMD_CONN_ROOM_ENTER(5),
    SUBCMD_CONN_ROOM_EXIT(6);

    private final int value;

    private conn_subcmd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
