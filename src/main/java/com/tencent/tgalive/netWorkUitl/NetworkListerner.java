/*
 * Groups the network layer's listener interfaces in one holder class; each extends the empty
 * Timeout interface, and only HelloListerner declares a method.
 */
package com.tencent.tgalive.netWorkUitl;

public class NetworkListerner {
    public interface ConnectListerner extends Timeout {
    }

    public interface HelloListerner extends Timeout {
        /**
         * HelloHelperImpl passes -1 for each value it can't get, and for all three when the reply
         * is missing, unparseable or unauthorized.
         */
        void onHelloResult(int result, int interval, int closeTcp);
    }

    public interface AuthListerner extends Timeout {
    }

    public interface DisconnectListerner extends Timeout {
    }

    public interface Timeout {

    }
}
