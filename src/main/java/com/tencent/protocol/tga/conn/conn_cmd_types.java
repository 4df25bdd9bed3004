/*
 * Protobuf enum of the conn server's command numbers; getValue returns the number written on the
 * wire, 2 for CMD_CONN.
 */
package com.tencent.protocol.tga.conn;

import com.squareup.wire.ProtoEnum;

/**
 * Command of the conn server.
 */
public enum conn_cmd_types implements ProtoEnum {
    CMD_CONN(2);

    private final int value;

    private conn_cmd_types(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
