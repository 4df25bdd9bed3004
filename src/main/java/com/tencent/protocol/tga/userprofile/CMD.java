/*
 * Protobuf enum of the profile server's command ids; getValue gives Wire the number sent, 4 for
 * CMD_USERPROFILE.
 */
package com.tencent.protocol.tga.userprofile;

import com.squareup.wire.ProtoEnum;

/**
 * Command of the user profile server.
 */
public enum CMD implements ProtoEnum {
    CMD_USERPROFILE(4);

    private final int value;

    private CMD(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
