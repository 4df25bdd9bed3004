/*
 * Protobuf enum of auth server commands; Wire encodes each constant as the number getValue
 * returns, so CMD_AUTH goes out as 1.
 */
package com.tencent.protocol.tga.auth;

import com.squareup.wire.ProtoEnum;

/**
 * Command of the auth server.
 */
public enum auth_cmd_types implements ProtoEnum {
    CMD_AUTH(1);

    private final int value;

    private auth_cmd_types(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
