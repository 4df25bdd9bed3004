/*
 * Stand-in for the QQ sign-in SDK's helper (the SDK and the QQ app can't be had).
 * PrepareQloginIntent gives the Intent (action "oicq.wlogin_sdk.QLOGIN") that the sign-in app
 * answers; its result carries the account as the String extra "account", which ResolveQloginIntent
 * reads. GetStWithPasswd answers the listener on the main thread with the account's stKey and
 * stBuf, derived as tools.util says, and keeps the account as the last sign-in (in the app's
 * preferences) until ClearUserLoginData. GetBasicUserInfo gives a user made from the account, whose
 * face URL is the app's own ic_launcher as a drawable:// URL (no face service here).
 */
package oicq.wlogin_sdk.request;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

public class WtloginHelper {
    private static final String LAST = "last_account";
    private final Context context;
    private final SharedPreferences store;
    private WtloginListener listener;

    public WtloginHelper(Context context) {
        this.context = context;
        store = context.getSharedPreferences("wlogin_standin", Context.MODE_PRIVATE);
    }

    public void SetAppClientVersion(int version) {
    }

    public void SetCanWebVerify(boolean canWebVerify) {
    }

    public void SetImgType(int imgType) {
    }

    public void SetListener(WtloginListener listener) {
        this.listener = listener;
    }

    public WloginLastLoginInfo GetLastLoginInfo() {
        String account = store.getString(LAST, null);
        if (account == null) {
            return null;
        }
        WloginLastLoginInfo info = new WloginLastLoginInfo();
        info.mAccount = account;
        return info;
    }

    public void ClearUserLoginData(String account, long appid) {
        if (account != null && account.equals(store.getString(LAST, null))) {
            store.edit().remove(LAST).commit();
        }
    }

    public Intent PrepareQloginIntent(long appid, long subAppid, String version) {
        return new Intent("oicq.wlogin_sdk.QLOGIN").putExtra("appid", appid);
    }

    public WUserSigInfo ResolveQloginIntent(Intent data) {
        String account = data == null ? null : data.getStringExtra("account");
        if (account == null) {
            return null;
        }
        WUserSigInfo info = new WUserSigInfo();
        info.uin = account;
        return info;
    }

    /**
     * -1001: pending, the result goes to the listener.
     */
    public int GetStWithPasswd(final String account, long appid, long subAppid, int sigMap, String passwd,
            final WUserSigInfo sigInfo) {
        sigInfo.uin = account;
        sigInfo.stKey = util.stKey(account);
        sigInfo.stBuf = util.stBuf(account);
        store.edit().putString(LAST, account).commit();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.OnGetStWithPasswd(account, sigInfo, 0, new ErrMsg(""));
                }
            }
        });
        return -1001;
    }

    public boolean GetBasicUserInfo(String account, WloginSimpleInfo info) {
        if (account == null) {
            return false;
        }
        int digits = Math.abs(account.hashCode());
        try {
            info._uin = Long.parseLong(account);
        } catch (NumberFormatException e) {
            info._uin = digits;
        }
        info._nick = ("QQ" + account).getBytes(StandardCharsets.UTF_8);
        info._gender[0] = digits % 2;
        info._age[0] = 18 + digits % 30;
        int face = context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName());
        info._img_url = ("drawable://" + face).getBytes(StandardCharsets.UTF_8);
        return true;
    }

    public static Ticket GetUserSigInfoTicket(WUserSigInfo sigInfo, long sigType) {
        Ticket ticket = new Ticket();
        ticket.b = sigInfo.uin == null ? null : sigInfo.uin.getBytes(StandardCharsets.UTF_8);
        ticket.c = sigInfo.stKey;
        return ticket;
    }
}
