/*
 * Minimal VerifyHelper for the engine: getSTRequest returns null whatever flush is, and
 * onSTReponse answers every response with 0.
 */
package com.tencent.tgalive.netWorkUitl;

import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.Request;
import com.tencent.qt.base.net.VerifyHelper;

public class VerifyHelperImpl implements VerifyHelper {
    @Override
    public Request getSTRequest(boolean flush) {
        return null;
    }

    @Override
    public int onSTReponse(Message rsp) {
        return 0;
    }
}
