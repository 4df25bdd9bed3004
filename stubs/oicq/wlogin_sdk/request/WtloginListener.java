/*
 * Stand-in for the QQ sign-in SDK's listener (the SDK can't be had): the result of GetStWithPasswd,
 * on the main thread; ret 0 is success.
 */
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

public abstract class WtloginListener {
    public void OnGetStWithPasswd(String userAccount, WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
    }
}
