package com.tencent.tgalive.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tencent.common.log.TLog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tgalive.netWorkUitl.NetProxy;
import com.tencent.tgalive.netWorkUitl.Sessions;
import com.tencent.tgalive.utils.SPUtils;

class ConnectCallback implements NetProxy.Callback {
	final ActivityMain main;
	ConnectCallback(ActivityMain main) {
		this.main = main;
	}
		@Override
		public void onSuccess(int seq) {
			// The dialog is closed first, so every success call dismisses it, even ignored ones.
			main.closeRequestDialog();
			if (seq != 0 || main.connHolder.param.rsp == null) {
				return;
			}
			Log.e(ActivityMain.TAG, "ConnProxy rspbody result = " + main.connHolder.param.rsp.result);
			if (main.connHolder.param.rsp.result.intValue() == 0) {
				TLog.i(ActivityMain.TAG, "ConnProxy--->" + main.connHolder.param.rsp.result + "  建立长连接成功");
				// Setting isReconnecting lets NetworkChangeReceiver reconnect after later network
				// changes.
				Sessions.getInstance().needHello = true;

				main.isReconnecting = true;

				// isQQLogin is stored in memory and in preferences; both failure paths store false.
				main.isQQLogin = true;
				SPUtils.putBoolean(DLApp.getContext(), SPUtils.loggedIn, true);
				// faceUrl holds the user's image URL, set in LoginUIListener.
				ImageLoader.getInstance().displayImage(MConstants.getInstance().faceUrl,
				    main.avatarView, DLApp.option);
				main.leftText.setVisibility(View.GONE);
				main.avatarView.setVisibility(View.VISIBLE);
				// The identity request decides hasAnchorRights, the anchor-rights flag.
				main.requestUserIdentity();
			} else {
				TLog.i(ActivityMain.TAG, "ConnProxy--->" + main.connHolder.param.rsp.result + "  建立长连接失败");
				SPUtils.putBoolean(DLApp.getContext(), SPUtils.loggedIn, false);
				Toast.makeText(main, "登录失败请重试", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFailure(int errCode) {
			TLog.d(ActivityMain.TAG, "建立长连接请求超时--" + errCode);
			SPUtils.putBoolean(DLApp.getContext(), SPUtils.loggedIn, false);
			main.closeRequestDialog();
		}
	}
