/*
 * Assigns protobuf numbers to seven sub-commands; value 2 is unused, so numbers run 1 and then 3
 * through 8, read back via getValue.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.ProtoEnum;

public enum SUBCMD implements ProtoEnum {
    SUBCMD_APPLY_LIVE(1),
    SUBCMD_SET_LIVE_DETAILS(3),
    SUBCMD_GET_LIVE_DETAILS(4),
    SUBCMD_GET_ROOM_ONLINENUM(5),
    SUBCMD_GET_LIVE_RECOMMEND(6),
    SUBCMD_GET_LIVE_STATUS(7),
    SUBCMD_SET_LIVE_NOTICE(8);

    private final int value;

    private SUBCMD(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    };
}
