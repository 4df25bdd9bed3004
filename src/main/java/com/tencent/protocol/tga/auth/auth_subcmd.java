/*
 * Protobuf enum of CMD_AUTH subcommands; Wire encodes each constant as the number getValue
 * returns, so SUBCMD_AUTH_TOKEN goes out as 1.
 */
package com.tencent.protocol.tga.auth;

import com.squareup.wire.ProtoEnum;

/**
 * Subcommands of CMD_AUTH.
 */
public enum auth_subcmd implements ProtoEnum {
    SUBCMD_AUTH_TOKEN(1);

    private final int value;

    private auth_subcmd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
