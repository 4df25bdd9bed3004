/*
 * Stand-in for the app's server (conn, auth, live manager, user profile and game page), which
 * can't be had: a plain Java program on 127.0.0.1 that speaks the engine's frames (FrameCodec) and
 * answers every request the app's proxies send, from what the request carries and what earlier
 * requests stored. Sign-in values are checked and derived as oicq.wlogin_sdk.tools.util says.
 * Start by hand: java -cp <classes, wire-runtime, okio> standin.server.AppServer
 * (-Dstandin.port=<port>, default SdkConstants.CONN_PORT; the media server is on MEDIA_PORT, 6000,
 * the port the app pushes a live stream to).
 * Each line on standard input, or given to push(), goes to every member of every room:
 * "gift <nick>: <card>" gives a card, any other "<nick>: <text>" or "<text>" is a chat line.
 * Rules: every signed-in account is an anchor, unless listed in -Dstandin.notAnchors (comma
 * separated); the game list is the file -Dstandin.games (default stubs/standin/server/games.txt).
 */
package standin.server;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.auth.AuthTokenReq;
import com.tencent.protocol.tga.auth.AuthTokenRsp;
import com.tencent.protocol.tga.auth.auth_cmd_types;
import com.tencent.protocol.tga.auth.auth_subcmd;
import com.tencent.protocol.tga.card.ENUM_CARD_TYPE;
import com.tencent.protocol.tga.chatMsg.ChatMsg;
import com.tencent.protocol.tga.chatMsg.PlayerGiveCardMsg;
import com.tencent.protocol.tga.common.GameItem;
import com.tencent.protocol.tga.conn.HelloRsp;
import com.tencent.protocol.tga.conn.LoginReq;
import com.tencent.protocol.tga.conn.LoginRsp;
import com.tencent.protocol.tga.conn.Room_EnterReq;
import com.tencent.protocol.tga.conn.Room_EnterRsp;
import com.tencent.protocol.tga.conn.Room_ExitReq;
import com.tencent.protocol.tga.conn.Room_ExitRsp;
import com.tencent.protocol.tga.conn.Room_HelloReq;
import com.tencent.protocol.tga.conn.Room_HelloRsp;
import com.tencent.protocol.tga.conn.conn_cmd_types;
import com.tencent.protocol.tga.conn.conn_subcmd;
import com.tencent.protocol.tga.expressmsg.BusinessType;
import com.tencent.protocol.tga.expressmsg.ExpressMsg;
import com.tencent.protocol.tga.expressmsg.PushNotify;
import com.tencent.protocol.tga.gamepage.GetGameListRsp;
import com.tencent.protocol.tga.livemgr.ApplyLiveReq;
import com.tencent.protocol.tga.livemgr.ApplyLiveRsp;
import com.tencent.protocol.tga.livemgr.GetLiveDetailReq;
import com.tencent.protocol.tga.livemgr.GetLiveDetailRsp;
import com.tencent.protocol.tga.livemgr.GetLiveOnlineNumReq;
import com.tencent.protocol.tga.livemgr.GetLiveOnlineNumRsp;
import com.tencent.protocol.tga.livemgr.LiveMgrErrCode;
import com.tencent.protocol.tga.livemgr.SetLiveDetailReq;
import com.tencent.protocol.tga.livemgr.SetLiveDetailRsp;
import com.tencent.protocol.tga.livemgr.SetLiveNoticeReq;
import com.tencent.protocol.tga.livemgr.SetLiveNoticeRsp;
import com.tencent.protocol.tga.userprofile.GetUserIdentityReq;
import com.tencent.protocol.tga.userprofile.GetUserIdentityRsp;
import com.tencent.qt.base.net.FrameCodec;
import com.tencent.tgalive.netWorkUitl.SdkConstants;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import oicq.wlogin_sdk.tools.util;
import okio.ByteString;

public class AppServer {
    static final int HELLO_TIME = 30000;
    static final int NO_LIVE_RIGHT = 8006;
    /** the media port that apply live names, and AppConfig.backupPort, which a live push goes to */
    static final int MEDIA_PORT = 6000;

    final int port;
    private ServerSocket server;
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    /** access token → account */
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    /** uuid → account */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    /** room id → its anchor's uuid */
    private final Map<String, String> anchors = new ConcurrentHashMap<>();
    /** uuid → game id, game name, title, notice */
    private final Map<String, ByteString[]> details = new ConcurrentHashMap<>();
    private final AtomicInteger chatSeq = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();

    /** the live media server, on MEDIA_PORT; streams are kept in -Dstandin.streams (default target/streams) */
    public final MediaServer media;

    public AppServer(int port) {
        this.port = port;
        media = new MediaServer(MEDIA_PORT, new File(System.getProperty("standin.streams", "target/streams")));
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(Integer.getInteger("standin.port", SdkConstants.CONN_PORT));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                server.push(line);
            }
        }
    }

    /**
     * Returns once the port is bound; connections are served on their own threads until stop().
     */
    public void start() throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        media.start();
        new Thread(() -> {
            try {
                while (true) {
                    Conn conn = new Conn(server.accept());
                    conns.add(conn);
                    Thread thread = new Thread(conn, "AppServer-conn");
                    thread.setDaemon(true);
                    thread.start();
                }
            } catch (IOException e) {
                log("stopped");
            }
        }, "AppServer").start();
        log("listening on 127.0.0.1:" + port);
    }

    public void stop() throws IOException {
        media.stop();
        server.close();
        for (Conn conn : conns) {
            conn.socket.close();
        }
    }

    public void push(String line) {
        boolean gift = line.startsWith("gift ");
        String text = gift ? line.substring(5) : line;
        int colon = text.indexOf(':');
        String nick = colon > 0 ? text.substring(0, colon).trim() : "viewer";
        ByteString body = utf8(text.substring(colon + 1).trim());
        ByteString uid = utf8("viewer:" + nick);
        int seq = chatSeq.incrementAndGet();
        for (Conn conn : conns) {
            for (String room : conn.rooms) {
                ExpressMsg msg = gift
                        ? new ExpressMsg(BusinessType.BUSINESS_TYPE_NOTIFY_OTHER_PLAYER_CARD_SEND.getValue(), bytes(
                                new PlayerGiveCardMsg(utf8(room), uid, utf8(nick), body, ByteString.EMPTY,
                                        ENUM_CARD_TYPE.E_CARD_TYPE_NORMAL.getValue(), 1, 1)))
                        : new ExpressMsg(BusinessType.BUSINESS_TYPE_ROOM_CHAT_NOTIFY.getValue(), bytes(
                                new ChatMsg(uid, utf8(nick), body, seq)));
                try {
                    conn.send(conn_cmd_types.CMD_CONN.getValue(), conn_subcmd.SUBCMD_CONN_PUSH.getValue(), 0,
                            new PushNotify(Collections.singletonList(bytes(msg))), conn.key);
                } catch (IOException e) {
                    log("push failed: " + e);
                }
            }
        }
    }

    private void handle(Conn conn, com.tencent.qt.base.net.Message frame) throws IOException {
        byte[] key = null;
        String signed = tickets.get(new String(frame.signature, StandardCharsets.UTF_8));
        if (frame.encrypted) {
            key = signed != null ? util.sessionKey(signed) : conn.key;
            frame.payload = FrameCodec.decrypt(frame.payload, key);
        }
        Message reply = null;
        try {
            reply = frame.payload == null ? null : answer(conn, frame, signed);
        } catch (IOException | RuntimeException e) {
            log("bad request: " + e);
        }
        if (reply == null) {
            log("no answer to " + frame);
            return;
        }
        conn.send(frame.cmd, frame.subcmd, frame.seq, reply, key);
    }

    private Message answer(Conn conn, com.tencent.qt.base.net.Message f, String signed) throws IOException {
        if (is(f, auth_cmd_types.CMD_AUTH, auth_subcmd.SUBCMD_AUTH_TOKEN)) {
            AuthTokenReq req = parse(f, AuthTokenReq.class);
            String account = text(req.account_name);
            if (req.st_buf == null || !Arrays.equals(req.st_buf.toByteArray(), util.stBuf(account))) {
                return new AuthTokenRsp.Builder().result(1).build();
            }
            byte[] token = new byte[16];
            random.nextBytes(token);
            String ticket = ByteString.of(token).hex();
            tickets.put(ticket, account);
            users.put("u" + account, account);
            return new AuthTokenRsp(0, "u" + account, "o" + account, ByteString.of(util.authKey(account)),
                    utf8(ticket), 7200);
        }
        if (is(f, conn_cmd_types.CMD_CONN, conn_subcmd.SUBCMD_CONN_LOGIN)) {
            LoginReq req = parse(f, LoginReq.class);
            boolean ok = f.encrypted && signed != null && ByteString.of(f.signature).equals(req.access_token)
                    && utf8("u" + signed).equals(req.uuid);
            if (ok) {
                conn.account = signed;
                conn.key = util.sessionKey(signed);
            }
            return new LoginRsp(ok ? 0 : 1);
        }
        if (is(f, conn_cmd_types.CMD_CONN, conn_subcmd.SUBCMD_CONN_HELLO)) {
            return new HelloRsp(conn.account != null ? 0 : 1, HELLO_TIME, 0);
        }
        if (is(f, conn_cmd_types.CMD_CONN, conn_subcmd.SUBCMD_CONN_ROOM_ENTER)) {
            if (conn.account == null) {
                return new Room_EnterRsp(1);
            }
            conn.rooms.add(text(parse(f, Room_EnterReq.class).roomid));
            return new Room_EnterRsp(0);
        }
        if (is(f, conn_cmd_types.CMD_CONN, conn_subcmd.SUBCMD_CONN_ROOM_EXIT)) {
            conn.rooms.remove(text(parse(f, Room_ExitReq.class).roomid));
            return new Room_ExitRsp(0);
        }
        if (is(f, conn_cmd_types.CMD_CONN, conn_subcmd.SUBCMD_CONN_ROOM_HELLO)) {
            String room = text(parse(f, Room_HelloReq.class).roomid);
            return new Room_HelloRsp(conn.rooms.contains(room) ? 0 : 1, HELLO_TIME);
        }
        if (is(f, com.tencent.protocol.tga.userprofile.CMD.CMD_USERPROFILE,
                com.tencent.protocol.tga.userprofile.SUBCMD.SUBCMD_GET_USER_IDENTITY)) {
            List<GetUserIdentityRsp.UserIdentity> list = new ArrayList<>();
            for (GetUserIdentityReq.UserInfo user : parse(f, GetUserIdentityReq.class).list) {
                String account = users.get(text(user.userid));
                list.add(new GetUserIdentityRsp.UserIdentity(user.userid, isAnchor(account) ? 1 : 0, 0, 0));
            }
            return new GetUserIdentityRsp(0, list);
        }
        if (is(f, com.tencent.protocol.tga.gamepage.CMD.CMD_GAME_PAGE,
                com.tencent.protocol.tga.gamepage.SUBCMD.SUBCMD_GET_GAMELIST)) {
            List<GameItem> games = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get(System.getProperty("standin.games",
                    "stubs/standin/server/games.txt")), StandardCharsets.UTF_8)) {
                String[] g = line.split("\\|", -1);
                if (!line.startsWith("#") && g.length == 6) {
                    games.add(new GameItem(utf8(g[0]), utf8(g[1]), utf8(g[2]), utf8(g[3]), utf8(g[4]),
                            Integer.valueOf(g[5].trim())));
                }
            }
            return new GetGameListRsp(0, games);
        }
        if (f.cmd != com.tencent.protocol.tga.livemgr.CMD.CMD_LIVEMGR.getValue()) {
            return null;
        }
        return live(f);
    }

    private Message live(com.tencent.qt.base.net.Message f) throws IOException {
        if (is(f, null, com.tencent.protocol.tga.livemgr.SUBCMD.SUBCMD_APPLY_LIVE)) {
            ApplyLiveReq req = parse(f, ApplyLiveReq.class);
            String account = users.get(text(req.userid));
            if (account == null || req.st_key == null || !Arrays.equals(req.st_key.toByteArray(), util.stBuf(account))) {
                return new ApplyLiveRsp.Builder().result(LiveMgrErrCode.LiveMgrErrCode_AuthErr.getValue()).build();
            }
            if (!isAnchor(account)) {
                return new ApplyLiveRsp.Builder().result(NO_LIVE_RIGHT).build();
            }
            String room = "r" + account;
            anchors.put(room, text(req.userid));
            byte[] token = new byte[16];
            random.nextBytes(token);
            return new ApplyLiveRsp(0, utf8(room), utf8("v" + account + "_" + System.currentTimeMillis()),
                    ByteString.of(token), Collections.singletonList(0x7F000001), Collections.singletonList(MEDIA_PORT),
                    null);
        }
        if (is(f, null, com.tencent.protocol.tga.livemgr.SUBCMD.SUBCMD_SET_LIVE_DETAILS)) {
            SetLiveDetailReq req = parse(f, SetLiveDetailReq.class);
            ByteString[] detail = detailOf(text(req.userid));
            if (detail == null) {
                return new SetLiveDetailRsp(1);
            }
            detail[0] = req.gameid;
            detail[1] = req.game_name;
            detail[2] = req.live_title;
            return new SetLiveDetailRsp(0);
        }
        if (is(f, null, com.tencent.protocol.tga.livemgr.SUBCMD.SUBCMD_GET_LIVE_DETAILS)) {
            String anchor = anchors.get(text(parse(f, GetLiveDetailReq.class).roomid));
            ByteString[] d = anchor == null ? null : detailOf(anchor);
            if (d == null) {
                return new GetLiveDetailRsp.Builder().result(1).autherid(ByteString.EMPTY).build();
            }
            return new GetLiveDetailRsp.Builder().result(0).gameid(d[0]).game_name(d[1]).live_title(d[2])
                    .autherid(utf8(anchor)).notice(d[3]).build();
        }
        if (is(f, null, com.tencent.protocol.tga.livemgr.SUBCMD.SUBCMD_GET_ROOM_ONLINENUM)) {
            List<GetLiveOnlineNumRsp.RoomOnlineNum> nums = new ArrayList<>();
            for (ByteString room : parse(f, GetLiveOnlineNumReq.class).roomid) {
                int num = 0;
                for (Conn conn : conns) {
                    num += conn.rooms.contains(text(room)) ? 1 : 0;
                }
                nums.add(new GetLiveOnlineNumRsp.RoomOnlineNum(room, num));
            }
            return new GetLiveOnlineNumRsp(0, nums);
        }
        if (is(f, null, com.tencent.protocol.tga.livemgr.SUBCMD.SUBCMD_SET_LIVE_NOTICE)) {
            SetLiveNoticeReq req = parse(f, SetLiveNoticeReq.class);
            ByteString[] detail = detailOf(text(req.userid));
            if (detail != null) {
                detail[3] = req.notice;
            }
            return new SetLiveNoticeRsp(detail != null ? 0 : 1);
        }
        return null;
    }

    /**
     * The live detail of a signed-in user, null for anyone else.
     */
    private ByteString[] detailOf(String uuid) {
        return users.containsKey(uuid) ? details.computeIfAbsent(uuid, u -> new ByteString[4]) : null;
    }

    private static boolean isAnchor(String account) {
        return account != null && !Arrays.asList(System.getProperty("standin.notAnchors", "").split(","))
                .contains(account);
    }

    private static boolean is(com.tencent.qt.base.net.Message f, ProtoEnum cmd, ProtoEnum subcmd) {
        return (cmd == null || f.cmd == cmd.getValue()) && f.subcmd == subcmd.getValue();
    }

    private static <M extends Message> M parse(com.tencent.qt.base.net.Message f, Class<M> type) throws IOException {
        return WireHelper.wire().parseFrom(f.payload, type);
    }

    private static String text(ByteString bytes) {
        return bytes == null ? "" : bytes.utf8();
    }

    private static ByteString utf8(String text) {
        return ByteString.encodeUtf8(text);
    }

    private static ByteString bytes(Message message) {
        return ByteString.of(message.toByteArray());
    }

    static void log(String msg) {
        System.out.println("[AppServer] " + msg);
    }

    private class Conn implements Runnable {
        final Socket socket;
        final OutputStream out;
        final Set<String> rooms = ConcurrentHashMap.newKeySet();
        volatile String account;
        volatile byte[] key;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            out = socket.getOutputStream();
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    handle(this, FrameCodec.read(in));
                }
            } catch (IOException e) {
                conns.remove(this);
            }
        }

        synchronized void send(int cmd, int subcmd, int seq, Message body, byte[] key) throws IOException {
            out.write(FrameCodec.encode(cmd, subcmd, seq, 0, null, body.toByteArray(), key));
            out.flush();
        }
    }
}
