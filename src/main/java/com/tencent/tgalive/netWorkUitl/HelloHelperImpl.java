/*
 * Supplies the network engine's keepalive: getHello builds an encrypted hello carrying the current
 * time in seconds, and isHelloOK checks the reply. On a good reply it adopts the server's
 * hello_time as the next interval and records when that reply arrived. Both refuse to work until
 * Sessions marks the session authorized, and isNeedHello reads Sessions.needHello. Each outcome is
 * also reported to an optional HelloListerner.
 */
package com.tencent.tgalive.netWorkUitl;

import android.util.Log;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.conn.HelloReq;
import com.tencent.protocol.tga.conn.HelloRsp;
import com.tencent.protocol.tga.conn.conn_cmd_types;
import com.tencent.protocol.tga.conn.conn_subcmd;
import com.tencent.qt.base.net.HelloHelper;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.PLog;
import com.tencent.qt.base.net.Request;

import java.io.IOException;

public class HelloHelperImpl implements HelloHelper {
    /**
     * Optional; each report is guarded by a null check.
     */
    private NetworkListerner.HelloListerner mListener;
    private long mLastHelloTick = 0;
    /**
     * Value returned to the engine until a successful reply with hello_time replaces it.
     */
    private int mCurrentInterval = 1000;

    @Override
    public Request getHello() {
        if (!Sessions.getInstance().authorized) {
            if (mListener != null) {
                mListener.onHelloResult(-1, -1, -1);
            }
            Log.e("HelloHelperImpl", "Error: Not authorized yet at getHello().");
            return null;
        }

        HelloReq.Builder helloReq = new HelloReq.Builder();
        // Seconds since the epoch, cut to int for the cur_time field.
        helloReq.cur_time = (int) (System.currentTimeMillis() / 1000L);
        byte[] payload = helloReq.build().toByteArray();
        return Request.createEncryptRequest(conn_cmd_types.CMD_CONN.getValue(),
                conn_subcmd.SUBCMD_CONN_HELLO.getValue(),
                payload, null, null, null);
    }

    @Override
    public int getHelloInterval() {
        return mCurrentInterval;
    }

    @Override
    public boolean isHelloOK(Message rsp) {
        // Checked before parsing; a null or empty payload is reported as -1 for all three values.
        if (rsp.payload == null || rsp.payload.length == 0) {
            if (mListener != null) {
                mListener.onHelloResult(-1, -1, -1);
            }
            Log.e("HelloHelperImpl", "Error: Invalid payload at isHelloOK().");
            return false;
        }

        if (!Sessions.getInstance().authorized) {
            if (mListener != null) {
                mListener.onHelloResult(-1, -1, -1);
            }
            Log.e("HelloHelperImpl", "Error: try to getHello(), but not authorized yet.");
            return false;
        }

        try {
            HelloRsp helloRsp = WireHelper.wire().parseFrom(rsp.payload, HelloRsp.class);
            // A nonzero result fails the hello without touching the interval or the last tick.
            if (helloRsp.result.intValue() != 0) {
                if (mListener != null) {
                    mListener.onHelloResult(helloRsp.result, -1, -1);
                }
                return false;
            } else {
                if (null != helloRsp.hello_time) {
                    mCurrentInterval = helloRsp.hello_time;

                    PLog.i("HelloHelperImpl", "=> mCurrentInterval = " + mCurrentInterval);
                }
                if (mListener != null) {
                    // A field the reply leaves out is passed as -1.
                    mListener.onHelloResult(helloRsp.result, helloRsp.hello_time != null ? helloRsp.hello_time : -1,
                            helloRsp.close_tcp != null ? helloRsp.close_tcp : -1);
                }
            }
        } catch (IOException e) {
            if (mListener != null) {
                mListener.onHelloResult(-1, -1, -1);
            }

            PLog.i("HelloHelperImpl", "=> mCurrentInterval = error");
            return false;
        }

        // Reached only for result 0, so getHelloLastTick reflects the last successful reply.
        mLastHelloTick = System.currentTimeMillis();
        return true;
    }

    @Override
    public int getConnectType() {
        return 0;
    }

    @Override
    public boolean isNeedHello() {
        return Sessions.getInstance().needHello;
    }

    @Override
    public long getHelloLastTick() {
        // A query before any success starts the clock at that moment, so the first interval is
        // counted from then rather than from zero.
        if (0 == mLastHelloTick) {
            mLastHelloTick = System.currentTimeMillis();
        }

        return mLastHelloTick;
    }
}
