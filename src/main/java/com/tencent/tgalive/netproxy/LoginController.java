/*
 * Coordinates login for the app. autoLogin either restores a previous session from values saved
 * through SPUtils or calls LoginHelper.launchQQLogin. Both the restore path (loginWithSessions)
 * and the fresh path (onLoginSuccess) fill the Sessions singleton and then start an
 * EngineLoginTask on a new thread. onLoginSuccess saves stBuf and stKey as Base64 without padding,
 * the same format loginWithSessions decodes, so the two must stay in step. UI code registers a
 * UIListerner and receives -1 through notifyLoginFailed.
 */
package com.tencent.tgalive.netproxy;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.tencent.qt.alg.network.NetworkFlowController;
import com.tencent.qt.base.net.HelloHelper;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.tgalive.netWorkUitl.HelloHelperImpl;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.netWorkUitl.Sessions;
import com.tencent.tgalive.ui.DLApp;
import com.tencent.tgalive.ui.MConstants;
import com.tencent.tgalive.utils.SPUtils;

public class LoginController {
	Context context;
	LoginHelper loginHelper;
	HelloHelper helloHelper;
	NetworkFlowController flowController;
	UIListerner uiListener;

	public static class LoginUserInfo {
		public String uin;
		public String nick;
		public int gender;
		public int age;
		public String imgUrl;
	}

	public interface UIListerner {
		void onLoginResult(int resultCode);
	}

	/**
	 * These handlers are field initializers, so they run before the constructor body and already
	 * exist when the constructor registers two of them with loginHelper.
	 */
	MessageHandler messageHandler = new ProxyHelloHandler(this);
	private LoginHelper.OnPasswdLoginListerner passwdLoginListener = new PasswdLoginHandler(this);
	private LoginHelper.OnImageLoginListerner imageLoginListener = new ImageLoginHandler(this);

	public LoginController(Context context) {
		this.context = context;
		loginHelper = new LoginHelper(context);
		helloHelper = new HelloHelperImpl();
		loginHelper.setImageLoginListener(imageLoginListener);
		loginHelper.setPasswdLoginListener(passwdLoginListener);
	}

	public void autoLogin() {
		// The saved loggedIn flag chooses the path: when it is set, the saved keys are reused;
		// otherwise the external login activity is launched.
		if (SPUtils.getBoolean(DLApp.getContext(), SPUtils.loggedIn)) {
			loginWithSessions();

		} else {
			loginHelper.launchQQLogin();
		}
	}

	public void loginWithSessions() {
		Sessions.getInstance().stBuf = Base64.decode(SPUtils.getString(DLApp.getContext(), SPUtils.sigKey), Base64.NO_PADDING);
		// Stored Base64 like sigKey, so it is decoded the same way.
		Sessions.getInstance().stKey = Base64.decode(SPUtils.getString(DLApp.getContext(), SPUtils.stKey), Base64.NO_PADDING);
		// Long.valueOf throws NumberFormatException if the saved uin is not a decimal number,
		// which aborts the restore before connectNetwork is reached.
		Sessions.getInstance().uin = Long.valueOf(SPUtils.getString(DLApp.getContext(), SPUtils.uin));
		MConstants.getInstance().uin = PBDataUtils.toByteString(SPUtils.getString(DLApp.getContext(), SPUtils.uin));

		MConstants.getInstance().nick = SPUtils.getString(DLApp.getContext(), SPUtils.nick);
		MConstants.getInstance().age = SPUtils.getInt(DLApp.getContext(), SPUtils.age);
		MConstants.getInstance().gender = SPUtils.getInt(DLApp.getContext(), SPUtils.gender);
		MConstants.getInstance().faceUrl = SPUtils.getString(DLApp.getContext(), SPUtils.faceUrl);

		connectNetwork();
	}

	public void logout() {
		loginHelper.clearLoginData();
	}

	public boolean handleLoginIntent(Intent data) {
		// True only when the returned intent resolves to signature info and the ticket call in
		// LoginHelper returns 0 or -1001.
		return loginHelper.resolveQLoginIntent(data);
	}

	public boolean fillUserInfo(LoginUserInfo userInfo) {
		return loginHelper.fillBasicUserInfo(userInfo);
	}

	public void setUiListener(UIListerner listener) {
		uiListener = listener;
	}

	final void notifyLoginFailed() {
		if (uiListener != null) {
			// -1 is the only result code this class ever sends to the listener.
			uiListener.onLoginResult(-1);
		}
	}

	final void onLoginSuccess() {
		// Sessions is updated first and then persisted; connected is set to true here but not on
		// the loginWithSessions path.
		Sessions.getInstance().uin = loginHelper.getUin();
		Sessions.getInstance().connected = true;
		Sessions.getInstance().stBuf = loginHelper.getStBuf();
		Sessions.getInstance().stKey = loginHelper.getStKey();
		SPUtils.putString(DLApp.getContext(), SPUtils.sigKey, Base64.encodeToString(Sessions.getInstance().stBuf, Base64.NO_PADDING));
		SPUtils.putString(DLApp.getContext(), SPUtils.stKey, Base64.encodeToString(Sessions.getInstance().stKey, Base64.NO_PADDING));

		connectNetwork();
	}

	private void connectNetwork() {
		// Each call starts a new plain Thread, so triggering both login paths, or one path twice,
		// runs separate EngineLoginTask instances at the same time.
		new Thread(new EngineLoginTask(this)).start();

	}

}
