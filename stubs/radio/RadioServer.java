// Stand-in for the Gurbani radio server (JDK only): an endless ICY stream on a loopback port, with
// the icy- headers, filler audio bytes and, for a client that asks with "Icy-MetaData: 1", a
// metadata block every icy-metaint bytes whose StreamTitle values are the arguments, in turn.
// Start: java stubs/radio/RadioServer.java PORT TITLE...
package radio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class RadioServer {
    static final int METAINT = 1024;

    public static void main(String[] args) throws IOException {
        ServerSocket server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("Radio stand-in on http://127.0.0.1:" + server.getLocalPort() + "/autodj");
    }

    /**
     * Listens on 127.0.0.1 (port 0 takes a free one) and streams to each client on its own thread
     * until the client goes or the returned socket is closed.
     */
    public static ServerSocket start(int port, String... titles) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (true) {
                try {
                    Socket client = server.accept();
                    new Thread(() -> serve(server, client, titles)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        }).start();
        return server;
    }

    static void serve(ServerSocket server, Socket client, String[] titles) {
        try (Socket socket = client) {
            BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            boolean metadata = false;
            for (String line; (line = request.readLine()) != null && !line.isEmpty(); ) {
                metadata |= line.replace(" ", "").equalsIgnoreCase("Icy-MetaData:1");
            }
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nicy-name: Gurbani Radio\r\n"
                    + "icy-genre: Kirtan\r\nicy-br: 128\r\nicy-pub: 0\r\nicy-description: Local stand-in stream\r\n"
                    + (metadata ? "icy-metaint: " + METAINT + "\r\n" : "") + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            byte[] audio = new byte[METAINT];
            for (int i = 0; !server.isClosed(); i++) {
                out.write(audio);
                if (metadata) {
                    byte[] text = ("StreamTitle='" + (titles.length == 0 ? "" : titles[i % titles.length]) + "';")
                            .getBytes(StandardCharsets.UTF_8);
                    byte[] block = new byte[1 + (text.length + 15) / 16 * 16];
                    block[0] = (byte) ((text.length + 15) / 16);
                    System.arraycopy(text, 0, block, 1, text.length);
                    out.write(block);
                }
                out.flush();
                Thread.sleep(250);
            }
        } catch (IOException | InterruptedException gone) {
            // The client has gone: this connection's stream ends.
        }
    }
}
