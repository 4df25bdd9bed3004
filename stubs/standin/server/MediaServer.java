/*
 * Stand-in for the live media server, which can't be had here: it takes the FLV stream the app's
 * native muxer pushes and keeps it in a file (channel id + ".flv") in a folder, and answers the
 * muxer's speed test. The connection's stream header is described in stubs/native/FLVMuxer.c.
 */
package standin.server;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MediaServer {
    private static final int MAGIC = 0x4C495645;
    private static final int KIND_PUSH = 1;
    private static final int KIND_SPEED_TEST = 2;

    private final int port;
    private final File dir;
    private final Set<Socket> open = Collections.synchronizedSet(new HashSet<Socket>());
    private ServerSocket server;

    public MediaServer(int port, File dir) {
        this.port = port;
        this.dir = dir;
    }

    public void start() throws IOException {
        dir.mkdirs();
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "MediaServer");
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
        synchronized (open) {
            for (Socket s : open) {
                try {
                    s.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }
    }

    public File streamFile(String channelId) {
        return new File(dir, channelId.replaceAll("[^A-Za-z0-9_.-]", "_") + ".flv");
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket s = server.accept();
                open.add(s);
                Thread t = new Thread(() -> serve(s), "MediaServer-" + s.getPort());
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
            // stopped
        }
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
            OutputStream out = sock.getOutputStream();
            if (in.readInt() != MAGIC) {
                return;
            }
            int kind = in.readUnsignedByte();
            byte[] channel = new byte[in.readUnsignedShort()];
            in.readFully(channel);
            // The session id is taken as it comes.
            in.skipNBytes(in.readUnsignedShort());
            if (kind == KIND_PUSH) {
                out.write(0);
                try (OutputStream file = new FileOutputStream(streamFile(new String(channel, StandardCharsets.UTF_8)))) {
                    byte[] buf = new byte[65536];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        file.write(buf, 0, n);
                    }
                }
            } else if (kind == KIND_SPEED_TEST) {
                in.skipNBytes(in.readInt() & 0xFFFFFFFFL);
                out.write(0);
            }
        } catch (IOException e) {
            // the client went away, or the server stopped
        } finally {
            open.remove(s);
        }
    }
}
