/*
 * STAND-IN for a Samsung TV (a device, not rebuilt): answers the DIAL search (SSDP on UDP 1900),
 * serves its device description over HTTP, accepts the remote-control WebSocket on port 8001 and
 * prints every key it receives, one a line. Start one per loopback address:
 *   mvn -B -q exec:java -Dexec.args="127.0.0.1 Living-room"
 */
package tv;

import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInTv {
    private static final String DIAL = "urn:dial-multiscreen-org:service:dial:1";
    private static final Pattern KEY = Pattern.compile("\"DataOfCmd\"\\s*:\\s*\"([^\"]*)\"");

    /** Every key received, in order. */
    public final BlockingQueue<String> keys = new LinkedBlockingQueue<>();
    private final String ip;
    private final String udn;
    private final DatagramSocket ssdp;
    private final HttpServer http;
    private final WebSocketServer remote;

    public static void main(String[] args) throws Exception {
        StandInTv tv = new StandInTv(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? args[1] : "Samsung TV");
        System.out.println("TV on " + tv.ip + " (Ctrl-C stops it)");
        while (true) System.out.println(tv.ip + " got " + tv.keys.take());
    }

    public StandInTv(String ip, String name) throws IOException, InterruptedException {
        this.ip = ip;
        udn = "uuid:" + UUID.nameUUIDFromBytes(ip.getBytes(StandardCharsets.UTF_8));
        String description = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>urn:dial-multiscreen-org:device:dial:1</deviceType><friendlyName>" + name
                + "</friendlyName><manufacturer>Samsung Electronics</manufacturer><modelName>UE43TU7000</modelName>"
                + "<UDN>" + udn + "</UDN></device></root>";
        http = HttpServer.create(new InetSocketAddress(ip, 0), 0);
        http.createContext("/dd.xml", exchange -> {
            byte[] body = description.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/xml");
            exchange.getResponseHeaders().add("Application-URL", "http://" + ip + ":8080/ws/apps/");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        remote = new WebSocketServer(new InetSocketAddress(ip, 8001)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                // Every connection is accepted at once with a bare connect event and no token,
                // where a real TV may first ask on screen whether to allow the remote.
                conn.send("{\"event\":\"ms.channel.connect\",\"data\":{\"clients\":[]}}");
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                Matcher matcher = KEY.matcher(message);
                // Only the DataOfCmd value is taken from a message; anything without it is dropped
                // silently and no reply is ever sent.
                if (matcher.find()) keys.add(matcher.group(1));
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean byRemote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public void onStart() {
            }
        };
        remote.setReuseAddr(true);
        remote.start();
        ssdp = new DatagramSocket(null);
        ssdp.setReuseAddress(true);
        ssdp.bind(new InetSocketAddress(ip, 1900));
        Thread answer = new Thread(this::answerSearches, "tv-ssdp-" + ip);
        answer.setDaemon(true);
        answer.start();
    }

    private void answerSearches() {
        byte[] buffer = new byte[4096];
        String location = "http://" + ip + ":" + http.getAddress().getPort() + "/dd.xml";
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (!request.startsWith("M-SEARCH") || !(request.contains(DIAL) || request.contains("ssdp:all"))) continue;
                byte[] response = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location
                        + "\r\nST: " + DIAL + "\r\nUSN: " + udn + "::" + DIAL + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                ssdp.send(new DatagramPacket(response, response.length, packet.getAddress(), packet.getPort()));
            } catch (IOException e) {
                if (!ssdp.isClosed()) e.printStackTrace();
            }
        }
    }

    /** Stops answering, as a TV that is switched off. */
    public void stop() throws InterruptedException {
        ssdp.close();
        http.stop(0);
        remote.stop(1000);
    }
}
