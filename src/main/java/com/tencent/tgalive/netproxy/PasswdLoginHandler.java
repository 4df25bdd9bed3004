package com.tencent.tgalive.netproxy;

/**
 * A sign-in result: 0 goes on to the engine login, anything else is a failed login.
 */
class PasswdLoginHandler implements LoginHelper.OnPasswdLoginListerner {
	final LoginController controller;

	PasswdLoginHandler(LoginController controller) {
		this.controller = controller;
	}

	@Override
	public void onPasswdLoginResult(int resultCode, String account, String message) {
		if (resultCode == 0) {
			controller.onLoginSuccess();
		} else {
			controller.notifyLoginFailed();
		}
	}
}
