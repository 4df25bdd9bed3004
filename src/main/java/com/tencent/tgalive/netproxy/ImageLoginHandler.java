package com.tencent.tgalive.netproxy;

/**
 * The image login listener; its interface has no callbacks.
 */
class ImageLoginHandler implements LoginHelper.OnImageLoginListerner {
	final LoginController controller;

	ImageLoginHandler(LoginController controller) {
		this.controller = controller;
	}
}
