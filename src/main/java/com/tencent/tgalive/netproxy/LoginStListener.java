/*
 * Handles only the password sign-in callback of WtloginListener, writing into the LoginHelper's
 * fields before its listener runs.
 */
package com.tencent.tgalive.netproxy;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginListener;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

/**
 * Keeps the sign-in result in the LoginHelper, then reports it to the helper's password login
 * listener.
 */
class LoginStListener extends WtloginListener {
	final LoginHelper helper;

	LoginStListener(LoginHelper helper) {
		this.helper = helper;
	}

	@Override
	public void OnGetStWithPasswd(String userAccount, WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
		// A failed sign-in leaves the helper's earlier account, signature and ticket in place.
		if (ret == 0) {
			helper.account = userAccount;
			helper.sigInfo = userSigInfo;
			helper.stKey = userSigInfo.stKey;
			helper.stBuf = userSigInfo.stBuf;
			try {
				// An account that is not a number, such as an email, leaves uin as it was after
				// the exception is logged.
				helper.uin = Long.parseLong(userAccount);
			} catch (NumberFormatException e) {
				util.printException(e);
			}
		}
		if (helper.passwdLoginListener != null) {
			helper.passwdLoginListener.onPasswdLoginResult(ret, userAccount, errMsg == null ? null : errMsg.c());
		}
	}
}
