/*
 * Maps five named error outcomes to fixed protobuf numbers 0 to 4, which getValue hands to Wire
 * when the enum is encoded.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.ProtoEnum;

public enum LiveMgrErrCode implements ProtoEnum {
    LiveMgrErrCode_Success(0),
    LiveMgrErrCode_SystemErr(1),
    LiveMgrErrCode_GetCdnAddrErr(2),
    LiveMgrErrCode_CdnApplyErr(3),
    LiveMgrErrCode_AuthErr(4);

    private final int value;

    private LiveMgrErrCode(int value) {
        this.value = value;
    }

    /**
     * 得到整数值
     */
    public int getValue() {
        return value;
    };
}
