/*
 * Activity that runs the sign-in steps from one screen. onCreate binds the login button, the
 * result labels and a LoginController whose UI listener gets the login label. requestAuth and
 * requestConnection fill request params from credentials in Sessions and send them through the
 * auth and connection proxies, with callbacks that receive this activity. onActivityResult takes
 * the login return under request code 4096, copying user info into MConstants, and the
 * verification return under 4097.
 */
package com.tencent.tgalive.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.protocol.tga.auth.AccountType;
import com.tencent.qt.framework.log.QTLog;
import com.tencent.tgalive.netWorkUitl.DeviceUtils;
import com.tencent.tgalive.utils.NetUtils;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.netWorkUitl.SdkConstants;
import com.tencent.tgalive.netWorkUitl.Sessions;
import com.tencent.tgalive.netproxy.AuthProxy;
import com.tencent.tgalive.netproxy.ConnProxy;
import com.tencent.tgalive.netproxy.LoginController;
import com.tencent.tgalive.netproxy.LoginHelper;
import com.tencent.tgalive.tgalive.R;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.tools.ErrMsg;

import okio.ByteString;

public class test extends Activity {
	TextView authResultView;
	TextView connResultView;

	LoginController loginController;

	LoginController.UIListerner loginListener;

	/**
	 * Each holder pairs a proxy with one Param that is reused on every call, so a field not set by
	 * a request keeps its value from the last one.
	 */
	AuthHolder authHolder = new AuthHolder();

	ConnHolder connHolder = new ConnHolder();

	static class AuthHolder {
		AuthProxy proxy = new AuthProxy();
		AuthProxy.Param param = new AuthProxy.Param();
	}

	static class ConnHolder {
		ConnProxy proxy = new ConnProxy();
		ConnProxy.Param param = new ConnProxy.Param();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);

		((Button) findViewById(R.id.buttonLogin)).setOnClickListener(
				new TestConnectClickListener(this));

		TextView loginTextView = (TextView) findViewById(R.id.textviewLogin);
		loginTextView.setText("Login result: N/A");
		authResultView = (TextView) findViewById(R.id.textviewAuth);
		authResultView.setText("Auth result: N/A");
		connResultView = (TextView) findViewById(R.id.textviewConn);
		connResultView.setText("Conn result: N/A");

		// The UI listener is attached right after the controller is made; onActivityResult relies
		// on loginController being set here.
		loginController = new LoginController(this);
		loginListener = new TestLoginListener(this, loginTextView);
		loginController.setUiListener(loginListener);

	}

	/**
	 * Sessions stBuf (the sign-in one) must be set before this is called; a null one throws at
	 * stBuf.length.
	 */
	final void requestAuth() {
		AuthProxy.Param param = authHolder.param;
		// The numeric uin is sent as its decimal string.
		param.accountName = PBDataUtils.toByteString(String
				.valueOf(Sessions.getInstance().uin));
		param.accountType = AccountType.AccountType_QQ.getValue();
		param.clientType = SdkConstants.CLIENT_TYPE;
		// No access token is sent; the credential goes in stType and stBuf.
		param.accessToken = null;
		param.stType = 354;
		byte[] stBuf = Sessions.getInstance().stBuf;
		// The whole stored buffer is wrapped, from offset 0 to its full length.
		param.stBuf = ByteString.of(stBuf, 0, stBuf.length);
		param.clientIp = PBDataUtils.toByteString(NetUtils.getLocalIpAddress(test.this));

		authHolder.proxy.send(new TestAuthCallback(test.this), param);

	}

	/**
	 * openId, sessionId and accessToken in Sessions must all be non-null, or ByteString.of
	 * throws.
	 */
	final void requestConnection() {
		byte[] openID = Sessions.getInstance().openId;
		byte[] deviceId = Sessions.getInstance().sessionId;
		byte[] token = Sessions.getInstance().ticket;
		// getBytes() uses the platform default charset to turn the unique id into the machine
		// code.
		byte[] code = DeviceUtils.getUniqueId(test.this).getBytes();
		// uuid takes the session id bytes and accessToken the ticket bytes from Sessions.
		connHolder.param.openId = ByteString.of(openID, 0, openID.length);
		connHolder.param.uuid = ByteString.of(deviceId, 0, deviceId.length);
		connHolder.param.accessToken = ByteString.of(token, 0,
				token.length);
		connHolder.param.machineCode = ByteString.of(code, 0, code.length);
		// Unlike requestAuth, this request goes out through sendWithSignature.
		connHolder.proxy.sendWithSignature(new TestConnCallback(this),
				connHolder.param);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any exception in either branch, such as a null ticket below, is printed and swallowed.
		try {
			if (4096 == requestCode) {
				// A null intent under 4096 means the login screen returned without data, so
				// nothing is stored.
				if (data == null) {
					Toast.makeText(this, "用户异常返回", Toast.LENGTH_LONG).show();
					return;
				}

				if (!loginController.handleLoginIntent(data)) {
					Toast.makeText(this, "快速登录换票失败", Toast.LENGTH_LONG)
							.show();
					return;
				} else {
					LoginController.LoginUserInfo info = new LoginController.LoginUserInfo();
					loginController.fillUserInfo(info);
					// User info is copied into MConstants only after handleLoginIntent succeeds;
					// the uin is stored as a ByteString.
					MConstants.getInstance().uin = PBDataUtils
							.toByteString(info.uin);

					MConstants.getInstance().nick = info.nick;
					MConstants.getInstance().age = info.age;
					MConstants.getInstance().gender = info.gender;
					MConstants.getInstance().faceUrl = info.imgUrl;

					Log.d("testQQ", info.uin);
					Log.d("testQQ", info.nick);
					Log.d("testQQ", info.age + "");
					Log.d("testQQ", info.gender + "");
					Log.d("testQQ", info.imgUrl);

				}
			} else if (4097 == requestCode) {
				// The 4097 branch reads the account, error and signature info from the extras,
				// then derives the ticket with LoginHelper's sig map.
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle == null) {
						Toast.makeText(this, "无法解析验证数据",
								Toast.LENGTH_LONG).show();
						return;
					}

					String userAccount = bundle.getString("USER_ACCOUNT");

					ErrMsg errMsg = bundle.getParcelable("ERR_MSG");

					WUserSigInfo userSigInfo = bundle
							.getParcelable("USER_SIGINFO");
					Ticket ticket = WtloginHelper.GetUserSigInfoTicket(
							userSigInfo, LoginHelper.getSigMap());
					byte[] signature = ticket.c;
					byte[] uin = ticket.b;

					QTLog.verbose("test",
							"onActivityResult: ret:%d,userAccount:%s",
							resultCode, userAccount);
					if (null != errMsg) {
						errMsg.c();
					}

					Thread th = new Thread(new TestEmptyRunnable(this));
					th.start();
				} else {
					Toast.makeText(this, "验证数据为空", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
