/*
 * Exercises the network layer against the local server that AppHost starts on the conn port. login
 * walks the sign-in through LoginController, then sends auth and conn login and copies the reply
 * fields into the Sessions singleton. The tests then check the hello interval, a request to a port
 * that never answers, and a pushed chat decoded on the main thread. Every wait polls
 * AppHost.idleUntil, which runs the main looper and the started services until a Result field or
 * other condition is set.
 */
package com.tencent.tgalive.netproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.chatMsg.ChatMsg;
import com.tencent.protocol.tga.conn.conn_cmd_types;
import com.tencent.protocol.tga.conn.conn_subcmd;
import com.tencent.protocol.tga.expressmsg.ExpressMsg;
import com.tencent.protocol.tga.expressmsg.PushNotify;
import com.tencent.qt.base.net.BroadcastHandler;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgalive.netWorkUitl.NetProxy;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.netWorkUitl.Sessions;
import com.tencent.tgalive.ui.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Kept as a field so a test can read the helloHelper of the controller that login created.
     */
    LoginController controller;

    @Before
    public void setUp() throws Exception {
        // The server is started only once a JVM, but the preset file and storage are set again
        // before each test.
        AppHost.start();
    }

    @Test
    public void authThenConnLoginStartsTheHello() throws Exception {
        login("10001");
        // the hello's reply sets the interval the server gives
        AppHost.idleUntil(() -> controller.helloHelper.getHelloInterval() == 30000);
    }

    @Test
    public void requestWithoutReplyFailsWithMinus2() throws Exception {
        // Port 0 binds any free port; nothing reads from this socket, so a request sent to it gets
        // no reply.
        try (ServerSocket silent = new ServerSocket(0)) {
            NetworkEngine.shareEngine().connect("127.0.0.1", silent.getLocalPort());
            GetLiveDetailProxy.Param param = new GetLiveDetailProxy.Param();
            param.roomId = ByteString.encodeUtf8("r1");
            Result result = new Result();
            new GetLiveDetailProxy().send(result, param);
            // The looper clock is run on 21 seconds so that the unanswered request's timeout fires
            // and reports through onFailure.
            AppHost.idleFor(Duration.ofSeconds(21));
            // Boxed so the objects compare; if onFailure was never called, failure is still null
            // and the assertion fails.
            assertEquals(Integer.valueOf(-2), result.failure);
        }
    }

    @Test
    public void pushedChatReachesBroadcastHandlerOnMainThread() throws Exception {
        login("10002");
        Result entered = new Result();
        // The room is entered, and the wait holds until onSuccess, before the push handler is
        // added.
        new RoomEnterProxy().send(entered, new RoomEnterProxy.Param(ByteString.encodeUtf8("r10002")));
        AppHost.idleUntil(() -> entered.success != null);
        final String[] got = new String[1];
        // The handler matches on command and subcommand only; the seq is ignored, so any conn push
        // reaches it.
        NetworkEngine.shareEngine().addBroadcastHandler(new BroadcastHandler() {
            public boolean match(int cmd, int subcmd, int seq) {
                return cmd == conn_cmd_types.CMD_CONN.getValue() && subcmd == conn_subcmd.SUBCMD_CONN_PUSH.getValue();
            }

            public void onBroadcast(Message msg) {
                try {
                    // The payload is unwrapped in three layers: PushNotify, the first element of
                    // its body as ExpressMsg, and that message's content as ChatMsg.
                    PushNotify push = WireHelper.wire().parseFrom(msg.payload, PushNotify.class);
                    ExpressMsg express = WireHelper.wire().parseFrom(push.body.get(0).toByteArray(), ExpressMsg.class);
                    ChatMsg chat = WireHelper.wire().parseFrom(express.content.toByteArray(), ChatMsg.class);
                    // Thread and text go into one string, e.g. "true Ann: hello" for a push on the
                    // main looper, so one assertEquals checks both.
                    got[0] = (Looper.myLooper() == Looper.getMainLooper()) + " " + PBDataUtils.toStr(chat.nick)
                            + ": " + PBDataUtils.toStr(chat.text_msg);
                } catch (Exception e) {
                    // A parse failure is stored as its text, which ends the wait and shows in the
                    // failed assertion.
                    got[0] = e.toString();
                }
            }
        });
        AppHost.server.push("Ann: hello");
        AppHost.idleUntil(() -> got[0] != null);
        assertEquals("true Ann: hello", got[0]);
    }

    /**
     * Signs in as the sign-in app's result names account, which connects the engine, then sends
     * auth and conn login, filling Sessions from the replies as the main screen's callbacks do.
     */
    private void login(String account) throws Exception {
        controller = new LoginController(RuntimeEnvironment.getApplication());
        // Starts at 1, so the wait below holds until the UI listener is given the code 0.
        final int[] login = {1};
        controller.setUiListener(code -> login[0] = code);
        assertTrue(controller.handleLoginIntent(new Intent().putExtra("account", account)));
        AppHost.idleUntil(() -> login[0] == 0);

        Sessions sessions = Sessions.getInstance();
        AuthProxy.Param auth = new AuthProxy.Param();
        // The account name sent with auth is the uin that the sign-in left in Sessions, as a
        // decimal string.
        auth.accountName = PBDataUtils.toByteString(String.valueOf(sessions.uin));
        Result authed = new Result();
        new AuthProxy().send(authed, auth);
        AppHost.idleUntil(() -> authed.success != null);
        // The reply is read from the Param's rsp once onSuccess has been called; 0 is the result
        // that counts as success.
        assertEquals(0, auth.rsp.result.intValue());
        // The auth reply's uuid, openid, key and token are copied into Sessions; the conn login
        // below is built from these same fields.
        sessions.authorized = true;
        sessions.sessionId = auth.rsp.uuid.getBytes();
        sessions.openId = auth.rsp.openid.getBytes();
        sessions.authKey = auth.rsp.auth_key.toByteArray();
        sessions.ticket = auth.rsp.access_token.toByteArray();

        ConnProxy.Param conn = new ConnProxy.Param();
        conn.openId = ByteString.of(sessions.openId);
        conn.uuid = ByteString.of(sessions.sessionId);
        conn.accessToken = ByteString.of(sessions.ticket);
        Result connected = new Result();
        // Sent with sendWithSignature, not send, unlike the other requests in these tests.
        new ConnProxy().sendWithSignature(connected, conn);
        AppHost.idleUntil(() -> connected.success != null);
        assertEquals(0, conn.rsp.result.intValue());
        // Set only after the conn login replied 0; authThenConnLoginStartsTheHello then waits for
        // the hello interval to reach 30000.
        sessions.needHello = true;
    }

    /**
     * Each field stays null until its callback runs and then holds the last code given, which is
     * what the waits poll.
     */
    static class Result implements NetProxy.Callback {
        Integer success;
        Integer failure;

        public void onSuccess(int code) {
            success = code;
        }

        public void onFailure(int code) {
            failure = code;
        }
    }
}
