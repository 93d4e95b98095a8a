// Part of the dispatch-platform stand-in (see StubServer): the TCP push link's frames and sessions.

package server;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * TCP side of the dispatch-platform stand-in (see StubServer): the app's long connection.
 *
 * Frame, both directions: 0xAA 0xEE, sequence (2 bytes, big-endian), version 0x00 0x01, type1,
 * type2, body length N (2 bytes, big-endian), N bytes of UTF-8 JSON, then 0x00 0x33. No checksum.
 * This class only frames packets and keeps the sessions (socket to user, bound on the online
 * packet); what a packet means is decided by StubServer.onPacket.
 */
class Tcp {

    /** One client connection. userId is set when an online packet with a valid token arrives. */
    static class Session {
        final Socket socket;
        final OutputStream out;
        volatile String userId;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    private final StubServer server;
    private final ServerSocket serverSocket;
    private final Map<String, Session> byUser = new ConcurrentHashMap<>();
    private final List<Session> all = new ArrayList<>();
    private char sequence = 1;
    private volatile boolean running = true;

    Tcp(StubServer server, int port) throws IOException {
        this.server = server;
        this.serverSocket = new ServerSocket(port, 50, StubServer.address());
        Thread t = new Thread(this::acceptLoop, "tcp-accept");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = serverSocket.accept();
                Session session = new Session(s);
                synchronized (all) {
                    all.add(session);
                }
                Thread t = new Thread(() -> readLoop(session), "tcp-" + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) {
                    StubServer.log("tcp accept failed: " + e.getMessage());
                }
            }
        }
    }

    private void readLoop(Session session) {
        StubServer.log("tcp connected " + session.socket.getRemoteSocketAddress());
        try {
            DataInputStream in = new DataInputStream(session.socket.getInputStream());
            while (running) {
                // Skip to the 0xAA 0xEE header.
                int b = in.read();
                if (b < 0) {
                    break;
                }
                if (b != 0xAA) {
                    continue;
                }
                int b2 = in.read();
                if (b2 < 0) {
                    break;
                }
                if (b2 != 0xEE) {
                    continue;
                }
                byte[] head = new byte[8];
                in.readFully(head);
                int version = ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
                int type2 = head[5] & 0xFF;
                int len = ((head[6] & 0xFF) << 8) | (head[7] & 0xFF);
                byte[] body = new byte[len];
                in.readFully(body);
                byte[] tail = new byte[2];
                in.readFully(tail);
                if (version != 1 || (tail[1] & 0xFF) != 0x33) {
                    StubServer.log("tcp dropped a bad frame (version " + version + ")");
                    continue;
                }
                String text = new String(body, StandardCharsets.UTF_8);
                server.onPacket(this, session, type2, text);
            }
        } catch (EOFException e) {
            // peer closed
        } catch (IOException e) {
            if (running) {
                StubServer.log("tcp read: " + e.getMessage());
            }
        } finally {
            session.close();
            synchronized (all) {
                all.remove(session);
            }
            if (session.userId != null) {
                byUser.remove(session.userId, session);
            }
            StubServer.log("tcp closed " + session.socket.getRemoteSocketAddress()
                    + (session.userId != null ? " (user " + session.userId + ")" : ""));
        }
    }

    /** Binds a session to a user; an older session of that user stays open but gets no pushes. */
    void bind(Session session, String userId) {
        session.userId = userId;
        byUser.put(userId, session);
    }

    boolean isOnline(String userId) {
        return userId != null && byUser.containsKey(userId);
    }

    /** Sends a packet to the user's session; false when the user has none. */
    boolean push(String userId, int type2, String json) {
        Session s = userId == null ? null : byUser.get(userId);
        if (s == null) {
            return false;
        }
        return send(s, type2, json);
    }

    boolean send(Session s, int type2, String json) {
        byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[12 + body.length];
        char seq;
        synchronized (this) {
            sequence = (char) (sequence >= 65535 ? 2 : sequence + 1);
            seq = sequence;
        }
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) 0xEE;
        frame[2] = (byte) (seq >> 8);
        frame[3] = (byte) seq;
        frame[4] = 0x00;
        frame[5] = 0x01;
        frame[6] = 0x07;
        frame[7] = (byte) type2;
        frame[8] = (byte) (body.length >> 8);
        frame[9] = (byte) body.length;
        System.arraycopy(body, 0, frame, 10, body.length);
        frame[10 + body.length] = 0x00;
        frame[11 + body.length] = 0x33;
        try {
            synchronized (s) {
                s.out.write(frame);
                s.out.flush();
            }
            StubServer.log("tcp -> " + (s.userId != null ? s.userId : "?") + " type " + type2 + " " + (json == null ? "" : json));
            return true;
        } catch (IOException e) {
            s.close();
            return false;
        }
    }

    /** Closes the user's session (logout). */
    void drop(String userId) {
        Session s = byUser.remove(userId);
        if (s != null) {
            s.close();
        }
    }

    void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // stopping anyway
        }
        synchronized (all) {
            for (Session s : all) {
                s.close();
            }
            all.clear();
        }
        byUser.clear();
    }
}
