/*
 * Protobuf enum of the live manager's command number; getValue gives 3 for CMD_LIVEMGR.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.ProtoEnum;

/**
 * Command of the live manager.
 */
public enum CMD implements ProtoEnum {
    CMD_LIVEMGR(3);

    private final int value;

    private CMD(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
