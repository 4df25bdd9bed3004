/*
 * Runs the start screen: QQ login through LoginController, followed by the requests that
 * authenticate the account, connect it to the backend and fetch its identity. initView sets up the
 * title and buttons, initialises the DNS resolver, creates the login controller with
 * LoginUIListener and auto-logs in when a previous login was saved. It then registers a receiver
 * for connectivity changes and the refresh action. requestAuth, requestConn and
 * requestUserIdentity each fill a reused param object from the shared Sessions singleton and pass
 * the answer to their own callback class, so Sessions must already hold the fields each one reads.
 * logout resets the saved login flag and the session's connected state.
 */
package com.tencent.tgalive.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.common.log.TLog;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.tencent.protocol.tga.auth.AccountType;
import com.tencent.protocol.tga.userprofile.GetUserIdentityReq;
import com.tencent.qt.framework.log.QTLog;
import com.tencent.tgalive.netWorkUitl.DeviceUtils;
import com.tencent.tgalive.utils.NetUtils;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.netWorkUitl.SdkConstants;
import com.tencent.tgalive.netWorkUitl.Sessions;
import com.tencent.tgalive.netproxy.AuthProxy;
import com.tencent.tgalive.netproxy.ConnProxy;
import com.tencent.tgalive.netproxy.GetUserIdentityProxy;
import com.tencent.tgalive.netproxy.LoginController;
import com.tencent.tgalive.netproxy.LoginHelper;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.utils.Bitmap2Drawable;
import com.tencent.tgalive.utils.SPUtils;
import com.tencent.tgalive.utils.ScreenSize;
import com.tencent.tgalive.utils.VersionUtil;

import java.util.ArrayList;
import java.util.List;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.tools.ErrMsg;

import okio.ByteString;

public class ActivityMain extends CommonTitleBaseActivity {
    static String TAG = "ActivityMain";
    public static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 2;
    public static int RECORD_AUDIO_REQUEST_CODE = 3;
    LoginController.UIListerner qqLoginListener;
    LoginController qqLoginController;
    private Button mBtnHelp;
    private Button mBtnAnchor;
    private TextView mTvVersion;
    LinearLayout mLlyAnnouncement;
    boolean isQQLogin = false;
    String loginStateAction = "com.tencent.tgalive.ui.refresh";
    boolean hasAnchorRights = false;
    /**
     * Handler, click listener and receiver are built with this activity at construction, before
     * initView runs.
     */
    Handler handler = new MainHandler(this);
    View.OnClickListener clickListener = new MainClickListener(this);
    /**
     * One proxy and one reusable param per request; each send overwrites the same param.
     */
    AuthHolder authHolder = new AuthHolder();
    ConnHolder connHolder = new ConnHolder();
    UserIdentityHolder userIdentityHolder = new UserIdentityHolder();
    private List<GetUserIdentityReq.UserInfo> users = new ArrayList<>();
    boolean isFirstReceive = true;
    boolean isReconnecting = false;
    /**
     * Registered in initView for connectivity changes and loginStateAction, and removed in
     * onDestroy.
     */
    private BroadcastReceiver actionReceiver = new NetworkChangeReceiver(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {
        // The right text starts hidden, and the left icon is hidden and made unclickable.
        centerText.setText("鹅掌助手");
        centerText.setVisibility(View.VISIBLE);

        leftText.setText("QQ登录");
        rightText.setText("主播申请");
        rightText.setVisibility(View.GONE);
        leftIcon.setVisibility(View.GONE);
        leftIcon.setClickable(false);
    }

    @Override
    protected void initView() {
        TLog.b(TAG, "ActivityMain  create.....");
        initViews();
        // The DNS resolver is initialised before initLogin, which may already start an automatic
        // login.
        MSDKDnsResolver.getInstance().init(this);
        initLogin();
        registerLoginStateReceiver();
        initScreenSize();
    }

    private void initViews() {
        mBtnHelp = (Button) findViewById(R.id.btn_help_guide);
        mBtnAnchor = (Button) findViewById(R.id.btn_anchor_rule);
        leftText.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        avatarView.setImageBitmap(Bitmap2Drawable.getBitmap(this, R.mipmap.ic_launcher));
        rightText.setOnClickListener(clickListener);
        mBtnHelp.setOnClickListener(clickListener);
        mBtnAnchor.setOnClickListener(clickListener);
        mTvVersion = (TextView) findViewById(R.id.mTvVersion);
        mTvVersion.setText("v" + VersionUtil.getVersionName(this));
        mLlyAnnouncement = (LinearLayout) findViewById(R.id.mLlyAnnouncement);
        mLlyAnnouncement.setOnClickListener(clickListener);
        ((RadioGroup) findViewById(R.id.radioGroupMode)).setOnCheckedChangeListener(new ModeCheckedChangeListener(this));
        // The mode is stored in the static LiveConstants.mDefaultMode, so the choice is global and
        // outlives this activity; mFullModel picks DEFAULT_TYPE and any other button picks
        // PRIVATE_TYPE.
        RadioGroup mRgMode = (RadioGroup) findViewById(R.id.radioGroup);
        mRgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mFullModel) {
                    LiveConstants.mDefaultMode = LiveConstants.DEFAULT_TYPE;
                } else {
                    LiveConstants.mDefaultMode = LiveConstants.PRIVATE_TYPE;
                }
            }
        });
    }

    /**
     * 自动登录
     */
    final void autoLogin() {
        // Called from initLogin when the saved login flag is set; results arrive at the listener
        // set there.
        qqLoginController.autoLogin();
    }

    final void logout() {
        // Clearing the saved flag stops initLogin from logging in automatically on the next
        // launch.
        SPUtils.putBoolean(DLApp.getContext(), SPUtils.loggedIn, false);
        qqLoginController.logout();
        Sessions.getInstance().connected = false;

        // The login text comes back and the avatar is hidden, returning the title bar to its
        // logged-out state.
        leftText.setVisibility(View.VISIBLE);
        avatarView.setVisibility(View.GONE);

        isQQLogin = false;
    }

    /**
     * 初始化QQ
     */
    private void initLogin() {
        qqLoginController = new LoginController(this);
        qqLoginListener = new LoginUIListener(this);

        // The listener is set before any autoLogin call so the login result reaches it.
        qqLoginController.setUiListener(qqLoginListener);

        // 检测是否已经登录过
        boolean isQloggin = SPUtils.getBoolean(DLApp.getContext(),
                SPUtils.loggedIn);
        if (isQloggin) {
            autoLogin();
        }
    }

    /**
     * 请求鉴权
     */
    final void requestAuth() {
        // The QQ uin is sent as its decimal string, together with the account type, the client
        // type and the stored stBuf; no access token is sent.
        authHolder.param.accountName = PBDataUtils.toByteString(String.valueOf(Sessions
                .getInstance().uin));
        authHolder.param.accountType = AccountType.AccountType_QQ.getValue();
        authHolder.param.clientType = SdkConstants.CLIENT_TYPE;
        authHolder.param.accessToken = null;
        authHolder.param.stType = 354;
        // Sessions.stBuf must be set before this call, since its length is read directly.
        byte[] stBuf = Sessions.getInstance().stBuf;
        authHolder.param.stBuf = ByteString.of(stBuf, 0, stBuf.length);
        authHolder.param.clientIp = PBDataUtils
                .toByteString(NetUtils.getLocalIpAddress(ActivityMain.this));
        authHolder.proxy.send(new AuthCallback(this), authHolder.param);

    }

    /**
     * 请求连接服务器
     */
    final void requestConn() {
        // openId, sessionId and ticket must all be set in Sessions, because each array's length is
        // read; the machine code comes from the device's unique id.
        byte[] openID = Sessions.getInstance().openId;
        byte[] deviceId = Sessions.getInstance().sessionId;
        byte[] token = Sessions.getInstance().ticket;
        byte[] code = DeviceUtils.getUniqueId(ActivityMain.this).getBytes();

        connHolder.param.openId = ByteString.of(openID, 0, openID.length);
        connHolder.param.uuid = ByteString.of(deviceId, 0, deviceId.length);
        connHolder.param.accessToken = ByteString.of(token, 0, token.length);
        connHolder.param.machineCode = ByteString.of(code, 0, code.length);
        // This request goes through sendWithSignature, while the auth and identity requests use
        // send.
        connHolder.proxy.sendWithSignature(new ConnectCallback(this), connHolder.param);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 from the exit confirmation logs out; 1 and any other code do nothing.
        if (requestCode == ExitActivity.EXIT_REQUEST_CODE) {
            if (resultCode != 1) {
                if (resultCode == 2) {
                    logout();
                }
            }
        } else if (4096 == requestCode) {
            // A null result is ignored; otherwise the data goes to the login controller, and a
            // toast reports when the controller cannot handle it.
            if (null != data && !qqLoginController.handleLoginIntent(data)) {
                Toast.makeText(this, "快速登录换票失败", Toast.LENGTH_LONG).show();
            }
        } else if (4097 == requestCode) {
            // Each missing level of the result, first the intent and then its extras, gets its own
            // toast.
            if (null == data) {
                Toast.makeText(this, "验证数据为空", Toast.LENGTH_LONG).show();
            } else {
                Bundle bundle = data.getExtras();
                if (null == bundle) {
                    Toast.makeText(this, "无法解析验证数据", Toast.LENGTH_LONG).show();
                } else {
                    String userAccount = bundle.getString("USER_ACCOUNT");
                    ErrMsg errMsg = bundle.getParcelable("ERR_MSG");
                    WUserSigInfo userSig = bundle.getParcelable("USER_SIGINFO");
                    // The ticket is looked up from the returned signature info for the app id that
                    // LoginHelper supplies.
                    Ticket ppTicket = WtloginHelper.GetUserSigInfoTicket(
                            userSig, LoginHelper.getLoginCoreAppId());
                    byte[] signature = ppTicket.c;
                    byte[] uin = ppTicket.b;

                    QTLog.verbose(TAG, "onActivityResult: ret:%d,userAccount:%s", resultCode,
                            userAccount);
                    if (null != errMsg) {
                        errMsg.c();
                    }

                    // EmptyRunnable runs on its own thread, off the UI thread.
                    Thread thread = new Thread(new EmptyRunnable(this));
                    thread.start();
                }
            }
        }

    }

    /**
     * 请求个人信息
     */
    final void requestUserIdentity() {
        // The shared list is cleared first, so each request carries exactly one user built from
        // the current session id.
        users.clear();
        byte[] uuidBytes = Sessions.getInstance().sessionId;
        // The session id bytes are turned into a String with the platform default charset and then
        // back into a ByteString; the second UserInfo field is null.
        users.add(new GetUserIdentityReq.UserInfo(PBDataUtils.toByteString(new String(uuidBytes)),
                null));

        userIdentityHolder.param.users = users;
        userIdentityHolder.proxy.send(new UserIdentityCallback(this), userIdentityHolder.param);
    }

    /**
     * 监听登陆状态
     */
    private void registerLoginStateReceiver() {
        // One receiver handles both connectivity changes and the loginStateAction broadcast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(loginStateAction);
        registerReceiver(actionReceiver, intentFilter);
    }

    /**
     * 取消监听登录
     */
    private void unregisterLoginStateReceiver() {
        if (actionReceiver != null)
            unregisterReceiver(actionReceiver);
    }

    /**
     * The screen size is cached in static ScreenSize fields when the screen starts.
     */
    private void initScreenSize() {
        ScreenSize.screenWidth = ScreenSize.getScreenWidth(this);
        ScreenSize.screenHeight = ScreenSize.getScreenHeight(this);
    }

    @Override
    protected void onDestroy() {
        // The request dialog is closed before super.onDestroy, and the receiver from initView is
        // removed after it.
        closeRequestDialog();
        super.onDestroy();
        unregisterLoginStateReceiver();
        TLog.b(TAG, "ActivityMain  onDestroy");
    }

    static class UserIdentityHolder {
        GetUserIdentityProxy proxy = new GetUserIdentityProxy();
        GetUserIdentityProxy.Param param = new GetUserIdentityProxy.Param();
    }

    static class ConnHolder {
        ConnProxy proxy = new ConnProxy();
        ConnProxy.Param param = new ConnProxy.Param();
    }

    static class AuthHolder {
        AuthProxy proxy = new AuthProxy();
        AuthProxy.Param param = new AuthProxy.Param();
    }

}
