// Stand-in for the event node's realtime signal endpoint (the WebSocket that core.SignalClient talks to), which cannot
// be had here: a small WebSocket server (RFC 6455 text frames) on 127.0.0.1. A socket registers for signal types
// ({"type":"register","signalType":...}), unregisters, and sends signals ({"type":"sendSignal","signal":{...}}) to
// the other sockets registered for the signal's type; the node publishes its own signals the same way. Each signal
// goes out as {"signal":{"type":...,...}}; a Primus heartbeat is "primus::ping::<n>", answered "primus::pong::<n>".
package com.prirero.standin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SignalSocketServer implements AutoCloseable {
    private static final String ACCEPT_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** One open socket: the auth token it connected with and the signal types it registered for. */
    public final class Connection {
        public final String authToken;
        public final Set<String> signalTypes = ConcurrentHashMap.newKeySet();
        /** The text frames the client sent, in order. */
        public final List<String> received = Collections.synchronizedList(new ArrayList<>());
        private final Socket socket;
        private final OutputStream out;

        Connection(Socket socket, String authToken) throws IOException {
            this.socket = socket;
            this.authToken = authToken;
            this.out = socket.getOutputStream();
        }

        /** Sends one text frame (unmasked, as a server does). */
        public synchronized void send(String text) throws IOException {
            writeFrame(0x1, text.getBytes(StandardCharsets.UTF_8));
        }

        private synchronized void writeFrame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >>> 8);
                frame.write(payload.length & 0xff);
            } else {
                frame.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    frame.write((int) ((long) payload.length >>> shift) & 0xff);
                }
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }

        /** Drops the connection without a close handshake, as a lost network does. */
        public void drop() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private final ObjectMapper mapper = new ObjectMapper();
    private final ServerSocket server;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();

    public SignalSocketServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::accept, "signal-socket-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The socket URL to point the app's signal client at. */
    public String url() {
        return "ws://127.0.0.1:" + server.getLocalPort() + "/primus";
    }

    /** The sockets open now. */
    public List<Connection> connections() {
        return connections;
    }

    /** Sends [signal] (a map holding its "type") to every socket registered for its type but [from]. */
    public void publish(Map<String, ?> signal, Connection from) {
        String type = String.valueOf(signal.get("type"));
        String text;
        try {
            text = mapper.writeValueAsString(Map.of("signal", signal));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        for (Connection connection : connections) {
            if (connection != from && connection.signalTypes.contains(type)) {
                try {
                    connection.send(text);
                } catch (IOException e) {
                    connections.remove(connection);
                }
            }
        }
    }

    /** The Primus heartbeat: sends "primus::ping::<n>" on every socket. */
    public void ping(long n) throws IOException {
        for (Connection connection : connections) {
            connection.send("primus::ping::" + n);
        }
    }

    /** Drops every open socket (a lost network). */
    public void dropAll() {
        for (Connection connection : connections) {
            connection.drop();
        }
    }

    @Override
    public void close() throws IOException {
        dropAll();
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread reader = new Thread(() -> serve(socket), "signal-socket");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Connection connection = null;
        try {
            InputStream in = socket.getInputStream();
            Map<String, String> headers = readHandshake(in);
            String key = headers.get("sec-websocket-key");
            if (key == null) {
                socket.getOutputStream().write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                socket.close();
                return;
            }
            connection = new Connection(socket, headers.get("x-auth-token"));
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + ACCEPT_GUID).getBytes(StandardCharsets.US_ASCII)));
            connection.out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            connection.out.flush();
            connections.add(connection);
            readFrames(new DataInputStream(in), connection);
        } catch (IOException | NoSuchAlgorithmException e) {
            // the socket went away
        } finally {
            if (connection != null) {
                connections.remove(connection);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static Map<String, String> readHandshake(InputStream in) throws IOException {
        // Read byte by byte up to the blank line, so no frame bytes are taken from the stream.
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("closed during handshake");
            }
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        BufferedReader lines = new BufferedReader(new InputStreamReader(
                new java.io.ByteArrayInputStream(head.toByteArray()), StandardCharsets.US_ASCII));
        lines.readLine();
        for (String line = lines.readLine(); line != null && !line.isEmpty(); line = lines.readLine()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private void readFrames(DataInputStream in, Connection connection) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (true) {
            int first = in.readUnsignedByte();
            int second = in.readUnsignedByte();
            int opcode = first & 0x0f;
            long length = second & 0x7f;
            if (length == 126) {
                length = in.readUnsignedShort();
            } else if (length == 127) {
                length = in.readLong();
            }
            byte[] mask = new byte[4];
            if ((second & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            switch (opcode) {
                case 0x8: // close: answer it and end
                    connection.writeFrame(0x8, payload);
                    return;
                case 0x9: // ping
                    connection.writeFrame(0xA, payload);
                    continue;
                case 0xA: // pong
                    continue;
                default:
                    message.write(payload);
                    if ((first & 0x80) != 0) {
                        onText(connection, message.toString(StandardCharsets.UTF_8));
                        message.reset();
                    }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void onText(Connection connection, String text) {
        connection.received.add(text);
        if (text.startsWith("primus::")) {
            return;
        }
        Map<String, Object> message;
        try {
            message = mapper.readValue(text, Map.class);
        } catch (IOException e) {
            return;
        }
        String type = String.valueOf(message.get("type"));
        if (type.equals("register")) {
            connection.signalTypes.add(String.valueOf(message.get("signalType")));
        } else if (type.equals("unregister")) {
            connection.signalTypes.remove(String.valueOf(message.get("signalType")));
        } else if (type.equals("sendSignal") && message.get("signal") instanceof Map) {
            publish((Map<String, Object>) message.get("signal"), connection);
        }
    }
}
