/*
 * Wraps the wlogin SDK's WtloginHelper for the login handoff. The constructor configures the SDK,
 * registers a LoginStListener and reads the last saved account. launchQQLogin starts the login
 * activity, and resolveQLoginIntent turns the returned intent into a ticket request through
 * GetStWithPasswd. stKey and stBuf are exposed through getters for LoginController.onLoginSuccess,
 * but nothing in this class assigns them; the listener receives this helper and shares its
 * package-private fields. fillBasicUserInfo and clearLoginData read and remove the SDK's saved
 * accounts.
 */
package com.tencent.tgalive.netproxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tencent.qt.framework.log.QTLog;
import com.tencent.tgalive.netWorkUitl.SdkConstants;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WloginLastLoginInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.request.WtloginListener;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.util;

public class LoginHelper {
	private static String TAG = "LoginHelper";
	/**
	 * Static, so constructing another LoginHelper replaces the SDK helper that every existing
	 * instance uses.
	 */
	static WtloginHelper wtloginHelper;
	/**
	 * Passed to GetStWithPasswd and returned by getSigMap; both read this one shared value.
	 */
	static int sigMap = 128;
	byte[] stKey;
	byte[] stBuf;
	Context context;
	/**
	 * Stays 0 unless the last saved account parses as a long. A non-numeric account still sets
	 * account but leaves uin at 0.
	 */
	long uin = 0;
	String account = null;
	OnPasswdLoginListerner passwdLoginListener;
	private OnImageLoginListerner imageLoginListener;
	WUserSigInfo sigInfo;

	public static int getSigMap() {
		return sigMap;
	}

	public static long getLoginCoreAppId() {
		return SdkConstants.APP_ID;
	}

	public LoginHelper(Context context) {
		this.context = context;
		wtloginHelper = new WtloginHelper(context);
		wtloginHelper.SetAppClientVersion(1);
		wtloginHelper.SetCanWebVerify(false);
		wtloginHelper.SetImgType(3);

		wtloginHelper.SetListener(wtloginListener);
		WloginLastLoginInfo loginInfo = wtloginHelper.GetLastLoginInfo();
		if (loginInfo != null) {
			try {
				account = loginInfo.mAccount;
				uin = Long.parseLong(loginInfo.mAccount);
			} catch (Exception e) {
				QTLog.logException(e);
			}
		}
	}

	/**
	 * As a field initializer this runs before the constructor body, so the listener is non-null
	 * when SetListener is called.
	 */
	private WtloginListener wtloginListener = new LoginStListener(this);

	public interface OnPasswdLoginListerner {
		void onPasswdLoginResult(int resultCode, String account, String message);
	}

	public interface OnImageLoginListerner {
	}

	public boolean launchQQLogin() {
		boolean launched = false;
		Intent qrIntent = wtloginHelper.PrepareQloginIntent(SdkConstants.APP_ID, 1L, String.valueOf(1));
		// A null intent shows a toast and returns false without launching anything.
		if (qrIntent != null) {
			try {
				((Activity) context).startActivityForResult(qrIntent, 4096);
				launched = true;
			} catch (Exception e) {
				Toast.makeText(context, "跳转到手q页面失败", Toast.LENGTH_LONG).show();
			}

		} else {
			Toast.makeText(context, "请先安装QQ", Toast.LENGTH_LONG).show();
		}
		return launched;
	}

	public boolean resolveQLoginIntent(Intent intent) {
		boolean resolved = false;
		try {
			WUserSigInfo userInfo = wtloginHelper.ResolveQloginIntent(intent);
			if (userInfo != null) {
				String qqAccount = userInfo.uin;
				// Uses the uin from the resolved signature info and an empty string argument. A
				// return of 0 or -1001 counts as resolved; any other code, or an exception, gives
				// false.
				int ret = wtloginHelper.GetStWithPasswd(qqAccount, SdkConstants.APP_ID, 1L, sigMap, "", userInfo);
				if ((ret == 0) || (ret == -1001)) {
					resolved = true;
				}
			}
		} catch (Exception e) {
			util.printException(e);
		}
		return resolved;
	}

	public boolean fillBasicUserInfo(LoginController.LoginUserInfo userInfo) {
		WloginSimpleInfo wInfo = new WloginSimpleInfo();
		boolean filled = wtloginHelper.GetBasicUserInfo(account, wInfo);
		if (!filled) {
			Log.e(TAG, "获取用户信息失败");
		} else {
			userInfo.uin = String.valueOf(wInfo._uin);
			// Only the first element of the gender and age arrays is copied.
			userInfo.gender = wInfo._gender[0];
			userInfo.age = wInfo._age[0];
			userInfo.nick = new String(wInfo._nick);
			userInfo.imgUrl = new String(wInfo._img_url);
			filled = true;
		}
		return filled;
	}

	public void clearLoginData() {
		WloginLastLoginInfo loginInfo = null;
		// Calls ClearUserLoginData for the latest saved account again and again, and stops only
		// when GetLastLoginInfo returns null.
		while ((loginInfo = wtloginHelper.GetLastLoginInfo()) != null) {
			wtloginHelper.ClearUserLoginData(loginInfo.mAccount, SdkConstants.APP_ID);
		}
	}

	public void setPasswdLoginListener(OnPasswdLoginListerner passwdLoginListener) {
		this.passwdLoginListener = passwdLoginListener;
	}

	public void setImageLoginListener(OnImageLoginListerner imageLoginListener) {
		this.imageLoginListener = imageLoginListener;
	}

	public byte[] getStKey() {
		return stKey;
	}

	public byte[] getStBuf() {
		return stBuf;
	}

	public long getUin() {
		return uin;
	}

}
