/*
 * Wire protobuf enum of three sub-command codes, 1 to 3; getValue returns each constant's fixed
 * wire number.
 */
package com.tencent.protocol.tga.userprofile;

import com.squareup.wire.ProtoEnum;

public enum SUBCMD
    implements ProtoEnum
{

    SUBCMD_GET_USER_PROFILE(1),
    SUBCMD_GET_USER_FACE(2),
    SUBCMD_GET_USER_IDENTITY(3);

    private final int value;

    private SUBCMD(int s)
    {
        value = s;
    }

    public int getValue()
    {
        return value;
    }
}
