/*
 * Handles the reply to the user-identity request and sets ActivityMain.hasAnchorRights, which
 * MainClickListener and ModeCheckedChangeListener check before opening anchor screens. Unlike
 * AuthCallback, seq is not checked here. A reply with result 0 is scanned for entries whose userid
 * equals the session id that AuthCallback stored from the auth reply's uuid. The last matching
 * entry decides the flag. A request failure only logs.
 */
package com.tencent.tgalive.ui;

import com.tencent.common.log.TLog;
import com.tencent.protocol.tga.userprofile.GetUserIdentityRsp;
import com.tencent.tgalive.netWorkUitl.NetProxy;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.netWorkUitl.Sessions;

class UserIdentityCallback implements NetProxy.Callback {

    final ActivityMain main;

    UserIdentityCallback(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onSuccess(int seq) {
        // A null rsp or a nonzero result leaves hasAnchorRights unchanged.
        if (main.userIdentityHolder.param.rsp == null
                || main.userIdentityHolder.param.rsp.result.intValue() != 0) {
            TLog.d(ActivityMain.TAG, "reqGetUserIdentity-->"
                    + (main.userIdentityHolder.param.rsp == null
                            ? null : main.userIdentityHolder.param.rsp.result));
            return;
        } else {
            TLog.d(ActivityMain.TAG, "reqGetUserIdentity-->"
                    + main.userIdentityHolder.param.rsp.toString());
        }
        // If no entry matches, hasAnchorRights keeps its old value.
        if (main.userIdentityHolder.param.rsp.list != null) {
            for (GetUserIdentityRsp.UserIdentity user : main.userIdentityHolder.param.rsp.list) {
                TLog.d(ActivityMain.TAG, "UserIdentity-->" + user.userid + " "
                        + user.is_anchor + " " + user.is_room_admin + " "
                        + user.is_super_admin);
                // The session id bytes are turned back into a String with the platform default
                // charset, so they can be compared with userid.
                if (PBDataUtils.toStr(user.userid).equals(
                        new String(Sessions.getInstance().sessionId))) {
                    // A null is_anchor counts as no rights, as does any value other than 1; for
                    // example, is_anchor 2 sets the flag to false.
                    if (user.is_anchor != null && user.is_anchor.intValue() == 1) {
                        main.hasAnchorRights = true;
                        TLog.d(ActivityMain.TAG, "有主播权限");
                    } else {
                        main.hasAnchorRights = false;
                        TLog.d(ActivityMain.TAG, "无主播权限");
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int errCode) {
        TLog.d(ActivityMain.TAG, "reqGetUserIdentity onFail");
    }
}
