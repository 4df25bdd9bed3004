/*
 * A single shared engine keeps one socket at a time: connect() records host and port, closes the
 * old socket and opens a new one, while one daemon io thread both writes frames and runs tick
 * every 500 ms to reconnect or send a hello. Each socket gets its own reader thread, which decodes
 * frames, takes the matching request out of pending and posts the reply to the main looper, where
 * timeouts also fire. Whichever of reply and timeout removes a seq from pending first is the only
 * one that reaches the handler. The engine's lock guards host, port, socket, out and seq.
 */
package com.tencent.qt.base.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The app's network engine, in Java: one TCP connection to the server, requests framed by
 * FrameCodec and their replies routed by seq to the handler sent with them, pushes (seq 0) to the
 * broadcast handlers, the HelloHelper's hello at its interval, and a reconnect after a loss.
 * Handlers and the channel listener are called on the main thread.
 */
public class NetworkEngine {

    /**
     * Called on the main thread after a socket opens and after the current socket's reader fails;
     * channelId is always 0 here.
     */
    public interface onChannelConnectedListener {
        void onChannelConnected(int channelId);

        void onChannelDisConnected(int channelId);
    }

    static final String TAG = "NetworkEngine";
    /**
     * Milliseconds before an unanswered request gets onTimeout; used by sendRequest, the hello and
     * the verify request.
     */
    private static final int DEFAULT_TIMEOUT = 20000;
    /**
     * Delay between tick runs in ms; with RECONNECT_DELAY at 2000, a lost connection is retried
     * about 2000 to 2500 ms after the last attempt began, since the check only happens on a tick.
     */
    private static final int TICK = 500;
    private static final int RECONNECT_DELAY = 2000;
    private static final NetworkEngine engine = new NetworkEngine();

    /**
     * One thread runs both frame writes and tick in submission order, so a reconnect attempt in
     * tick, up to its 5000 ms connect timeout, holds back queued writes; as a daemon it does not
     * keep the process alive.
     */
    private final ScheduledExecutorService io = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });
    /**
     * seq to request awaiting a reply; filled by send and emptied either by the reader thread on a
     * reply or by the main-thread timeout, which may race.
     */
    private final Map<Integer, Request> pending = new ConcurrentHashMap<>();
    /**
     * Copy-on-write so the main thread can iterate while other threads add or remove handlers.
     */
    private final List<BroadcastHandler> broadcastHandlers = new CopyOnWriteArrayList<>();
    private volatile onChannelConnectedListener channelListener;
    private volatile HelloHelper helloHelper;
    private volatile VerifyHelper verifyHelper;
    private volatile byte[] encryptKey;
    private String host;
    private int port;
    private Socket socket;
    private OutputStream out;
    /**
     * Last seq handed out, guarded by the lock; it starts at 0, so the first request gets 1.
     */
    private int seq;
    /**
     * Set once the tick task is scheduled, so repeated connect calls do not schedule it again.
     */
    private boolean ticking;
    /**
     * Start time in ms of the latest open attempt, used to space reconnects.
     */
    private long lastAttempt;
    /**
     * Time in ms the engine last sent a hello; tick uses the later of this and the helper's own
     * last tick.
     */
    private long lastHello;

    public static NetworkEngine shareEngine() {
        return engine;
    }

    /**
     * Level 0 logs everything, the only level the app uses.
     */
    public static void enableLogging(boolean enable, int level) {
        // Only the flag is applied; level is not passed on.
        PLog.enabled = enable;
    }

    public static boolean traceLogging(PLog.TraceMode traceMode, PLog.StoreMode storeMode, String folder) {
        // Only folder reaches PLog.trace; neither mode is used.
        return PLog.trace(folder);
    }

    public static void init(Context context, Object unused, int appId, int versionCode) {
        PLog.i(TAG, "init app " + appId + " version " + versionCode);
        if (!LibraryUtil.load(context)) {
            PLog.i(TAG, "no helper library: the engine runs in Java");
        }
    }

    /**
     * Opens a new connection to host:port (blocking), in place of any before, and keeps it from now
     * on, reconnecting after a loss. false when it can't connect now.
     */
    public boolean connect(String host, int port) {
        // Target, close and tick setup happen under the lock, so a concurrent send either gets the
        // old stream or finds none and returns -1; the blocking open runs after the lock is
        // released.
        synchronized (this) {
            this.host = host;
            this.port = port;
            // Closing the old socket makes its reader fail; since socket no longer refers to it,
            // that reader returns without a disconnect callback.
            close();
            if (!ticking) {
                ticking = true;
                // First run after 500 ms, so even when the open below fails, tick keeps retrying
                // the saved target.
                io.scheduleWithFixedDelay(this::tick, TICK, TICK, TimeUnit.MILLISECONDS);
            }
        }
        return open();
    }

    public void setOnChannelConnectedListener(onChannelConnectedListener listener) {
        channelListener = listener;
    }

    public void setHelloHelper(HelloHelper helper) {
        helloHelper = helper;
    }

    public void setVerifyHelper(VerifyHelper helper) {
        verifyHelper = helper;
    }

    public void addBroadcastHandler(BroadcastHandler handler) {
        broadcastHandlers.add(handler);
    }

    public void removeBroadcastHandler(BroadcastHandler handler) {
        broadcastHandlers.remove(handler);
    }

    /**
     * Payloads of the requests sent from now on are encrypted with key (slot 0, the only one), until
     * the next connection.
     */
    public void setEncryptKey(int slot, byte[] key) {
        // slot is not used; the key applies to frames encoded after this call, and the reader
        // decrypts with whatever key is current when a frame arrives.
        encryptKey = key;
    }

    public byte[] decrypt(byte[] data, byte[] key) {
        return FrameCodec.decrypt(data, key);
    }

    /**
     * The seq given to the request, or -1 when there is no connection to send it on.
     */
    public int sendRequest(int cmd, int subcmd, byte[] payload, MessageHandler handler) {
        // Passes null for the three extra byte arrays and uses the 20 s default timeout.
        return send(Request.createEncryptRequest(cmd, subcmd, payload, null, null, null), handler, DEFAULT_TIMEOUT);
    }

    public int sendRequestWithSignature(int channel, int cmd, int subcmd, byte[] payload, byte[] reserved,
            byte[] extra, MessageHandler handler, Object unused, int timeout, byte[] signature) {
        // channel and unused are not read; timeout is used as given, in ms.
        return send(Request.createEncryptRequest(cmd, subcmd, payload, reserved, extra, signature), handler, timeout);
    }

    private int send(Request request, MessageHandler handler, int timeout) {
        final OutputStream stream;
        final int s;
        synchronized (this) {
            if (out == null) {
                return -1;
            }
            stream = out;
            // Wraps from Integer.MAX_VALUE to 1, so 0, the push marker, is never handed out; after
            // 2147483647 comes 1.
            seq = seq == Integer.MAX_VALUE ? 1 : seq + 1;
            s = seq;
        }
        // The request is registered in pending before its frame is queued, so a reply cannot
        // arrive before its entry exists.
        request.seq = s;
        request.handler = handler;
        pending.put(s, request);
        // The key is read once here, so a later setEncryptKey or a new connection does not change
        // this frame.
        final byte[] frame = FrameCodec.encode(request.cmd, request.subcmd, s, 0, request.signature,
                request.payload, encryptKey);
        // The write runs on the io thread; a failure is only logged, and the request stays in
        // pending until its timeout.
        io.execute(() -> {
            try {
                stream.write(frame);
                stream.flush();
            } catch (IOException e) {
                PLog.i(TAG, "send " + s + " failed: " + e);
            }
        });
        PLog.i(TAG, "sent cmd " + request.cmd + "/" + request.subcmd + " seq " + s);
        // Posted to the main looper after timeout ms; pending.remove makes it do nothing when the
        // reply already took the entry, and makes a later reply be dropped.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Request timedOut = pending.remove(s);
            if (timedOut != null) {
                PLog.i(TAG, "timeout seq " + s);
                timedOut.handler.onTimeout(timedOut);
            }
        }, timeout);
        // Returned before the frame is written, so a seq does not mean the bytes have left.
        return s;
    }

    /**
     * Connects outside the lock, so that sends are refused at once meanwhile.
     */
    private boolean open() {
        // Reads the target under the lock and stamps the attempt time, so tick waits
        // RECONNECT_DELAY from here even while the connect blocks.
        String h;
        int p;
        synchronized (this) {
            lastAttempt = System.currentTimeMillis();
            h = host;
            p = port;
        }
        Socket s = new Socket();
        try {
            // Blocks up to 5000 ms.
            s.connect(new InetSocketAddress(h, p), 5000);
            synchronized (this) {
                // Drops this socket when another open already installed one or connect changed the
                // target meanwhile; returns true only if some connection is in place.
                if (socket != null || !h.equals(host) || p != port) {
                    s.close();
                    return socket != null;
                }
                socket = s;
                out = s.getOutputStream();
                // a key belongs to the conn login on a connection: plain again until the next one
                encryptKey = null;
            }
        } catch (IOException e) {
            PLog.i(TAG, "connect " + h + ":" + p + " failed: " + e);
            return false;
        }
        PLog.i(TAG, "connected " + h + ":" + p);
        // One reader thread per socket; it is given s rather than the field so it can later tell
        // whether it is still current.
        new Thread(() -> read(s), TAG + "-read").start();
        onMain(() -> {
            if (channelListener != null) {
                channelListener.onChannelConnected(0);
            }
        });
        // Read once, so a concurrent setVerifyHelper cannot split the request and its reply
        // handler across two helpers.
        VerifyHelper verify = verifyHelper;
        final Request st = verify == null ? null : verify.getSTRequest(false);
        if (st != null) {
            // Sent through send like any request, so with encryptKey just cleared its payload goes
            // out plain.
            send(st, new EngineHandler(verify), DEFAULT_TIMEOUT);
        }
        return true;
    }

    /**
     * With no socket it only nulls the fields; a failing close is ignored.
     */
    private synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
        socket = null;
        out = null;
    }

    private void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                final Message message = FrameCodec.read(in);
                // Uses the key current at arrival; decrypt yields null when the key is missing or
                // wrong, so a handler can get a null payload.
                if (message.encrypted) {
                    message.payload = FrameCodec.decrypt(message.payload, encryptKey);
                }
                // A nonzero seq is a reply; one whose entry is gone, e.g. already timed out, is
                // dropped.
                if (message.seq != 0) {
                    final Request request = pending.remove(message.seq);
                    if (request != null) {
                        onMain(() -> request.handler.onMessage(request, message));
                    }
                } else {
                    // Every broadcast handler whose match accepts the frame gets it, not only the
                    // first.
                    onMain(() -> {
                        for (BroadcastHandler handler : broadcastHandlers) {
                            if (handler.match(message.cmd, message.subcmd, message.seq)) {
                                handler.onBroadcast(message);
                            }
                        }
                    });
                }
            }
        } catch (IOException e) {
            synchronized (this) {
                // A reader of a replaced or closed socket exits quietly; only the current socket's
                // loss closes it and tells the listener.
                if (socket != s) {
                    return;
                }
                close();
            }
            PLog.i(TAG, "connection lost: " + e);
            onMain(() -> {
                if (channelListener != null) {
                    channelListener.onChannelDisConnected(0);
                }
            });
        }
    }

    /**
     * Every TICK ms on the io thread: reconnect when the connection is gone, else the hello when due.
     */
    private void tick() {
        // Exceptions are caught because one escaping a scheduleWithFixedDelay task cancels all its
        // later runs.
        try {
            boolean connected;
            synchronized (this) {
                connected = socket != null;
            }
            if (!connected) {
                // E.g. lastAttempt 10000: a tick at 11500 skips, and at 12000 or later open runs
                // here on the io thread.
                if (System.currentTimeMillis() - lastAttempt >= RECONNECT_DELAY) {
                    open();
                }
                return;
            }
            HelloHelper hello = helloHelper;
            long now = System.currentTimeMillis();
            // E.g. interval 30000, helper last tick 10000, lastHello 25000, now 50000: 50000 -
            // 25000 = 25000 is below 30000, so no hello yet.
            if (hello == null || !hello.isNeedHello()
                    || now - Math.max(hello.getHelloLastTick(), lastHello) < hello.getHelloInterval()) {
                return;
            }
            // Stamped before the request is fetched, so a null hello still waits a full interval.
            lastHello = now;
            Request request = hello.getHello();
            if (request != null) {
                send(request, new EngineHandler(hello), DEFAULT_TIMEOUT);
            }
        } catch (RuntimeException e) {
            PLog.i(TAG, "tick: " + e);
        }
    }

    private static void onMain(Runnable runnable) {
        // A new Handler per post, all on the main looper, so posts run in the order made.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Hands the reply to the engine's own requests (hello, verify) back to their helper.
     */
    private static class EngineHandler implements MessageHandler {
        /**
         * Either a HelloHelper or a VerifyHelper; onMessage picks by type.
         */
        final Object helper;

        EngineHandler(Object helper) {
            this.helper = helper;
        }

        @Override
        public boolean match(int cmd, int subcmd, int seq) {
            // Not consulted by this engine, which routes replies by seq alone.
            return false;
        }

        @Override
        public void onMessage(Request request, Message message) {
            if (helper instanceof HelloHelper) {
                PLog.i(TAG, "hello ok: " + ((HelloHelper) helper).isHelloOK(message));
            } else {
                ((VerifyHelper) helper).onSTReponse(message);
            }
        }

        @Override
        public void onTimeout(Request request) {
            // A missed hello or verify reply is only logged; nothing is resent here, and the next
            // hello comes on schedule.
            PLog.i(TAG, "no reply to cmd " + request.cmd + "/" + request.subcmd);
        }
    }
}
