/*
 * STAND-IN for Connect SDK (not served by any registry here): DIAL discovery over SSDP, with only
 * the members this app calls. Every SEARCH_INTERVAL_MS an M-SEARCH for the DIAL service goes to
 * each host named by the system property "ssdp.targets" (comma-separated; the SSDP multicast
 * group when unset); a TV that answers is read from the description at its LOCATION and added,
 * and a TV that has not answered for DEVICE_TIMEOUT_MS is removed.
 */
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiscoveryManager {
    public enum PairingLevel {
        ON
    }

    public static final String DIAL_SEARCH_TARGET = "urn:dial-multiscreen-org:service:dial:1";
    private static final int SSDP_PORT = 1900;
    private static final long SEARCH_INTERVAL_MS = 2000;
    private static final long DEVICE_TIMEOUT_MS = 6000;

    private static DiscoveryManager instance;

    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final List<String> searchTargets = new CopyOnWriteArrayList<>();
    /** Devices found, and when each last answered, by the LOCATION of their description. */
    private final Map<String, ConnectableDevice> devices = new ConcurrentHashMap<>();
    private final Map<String, Long> lastSeen = new ConcurrentHashMap<>();
    private PairingLevel pairingLevel;
    private volatile Thread searchThread;

    public static void init(Context context) {
        if (instance == null) instance = new DiscoveryManager();
    }

    public static DiscoveryManager getInstance() {
        if (instance == null) throw new Error("Call DiscoveryManager.init(Context) first");
        return instance;
    }

    public static void destroy() {
        if (instance != null) instance.stop();
        instance = null;
    }

    /**
     * Only the DIAL search target is registered in this stub; the library's default registration
     * also adds its other discovery providers and device services.
     */
    public void registerDefaultDeviceTypes() {
        if (!searchTargets.contains(DIAL_SEARCH_TARGET)) searchTargets.add(DIAL_SEARCH_TARGET);
    }

    /**
     * The level is only stored here and nothing in this stub reads it, while in the library it
     * governs whether connecting may start pairing.
     */
    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    /**
     * A listener added while a search runs is told at once of the devices already found.
     */
    public void addListener(DiscoveryManagerListener listener) {
        listeners.add(listener);
        for (ConnectableDevice device : devices.values()) listener.onDeviceAdded(this, device);
    }

    public void start() {
        if (searchThread != null) return;
        searchThread = new Thread(this::search, "ssdp-search");
        searchThread.setDaemon(true);
        searchThread.start();
    }

    public void stop() {
        searchThread = null;
    }

    private void search() {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(250);
            byte[] buffer = new byte[4096];
            while (searchThread == Thread.currentThread()) {
                long roundEnd = System.currentTimeMillis() + SEARCH_INTERVAL_MS;
                for (String host : System.getProperty("ssdp.targets", "239.255.255.250").split(",")) {
                    for (String target : searchTargets) {
                        byte[] request = ("M-SEARCH * HTTP/1.1\r\nHOST: " + host.trim() + ":" + SSDP_PORT
                                + "\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: " + target + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(host.trim()), SSDP_PORT));
                    }
                }
                while (System.currentTimeMillis() < roundEnd && searchThread == Thread.currentThread()) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        socket.receive(packet);
                    } catch (SocketTimeoutException e) {
                        continue;
                    }
                    onResponse(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                }
                removeSilentDevices();
            }
        } catch (IOException e) {
            for (DiscoveryManagerListener listener : listeners) listener.onDiscoveryFailed(this, new ServiceCommandError(e.toString()));
        }
    }

    private void onResponse(String response) {
        String location = find(response, "(?im)^LOCATION:\\s*(\\S+)");
        String target = find(response, "(?im)^ST:\\s*(\\S+)");
        if (location == null || !searchTargets.contains(target)) return;
        lastSeen.put(location, System.currentTimeMillis());
        // A device already known is only marked as seen again, so onDeviceUpdated is never called
        // by this stub.
        if (devices.containsKey(location)) return;
        try {
            URL url = new URL(location);
            String description;
            try (InputStream in = url.openStream()) {
                description = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // The device is built from the description alone and always reports the single service
            // name "DIAL", with no service objects attached.
            ConnectableDevice device = new ConnectableDevice(find(description, "<UDN>([^<]*)</UDN>"),
                    url.getHost(), find(description, "<friendlyName>([^<]*)</friendlyName>"),
                    find(description, "<modelName>([^<]*)</modelName>"), "DIAL");
            devices.put(location, device);
            for (DiscoveryManagerListener listener : listeners) listener.onDeviceAdded(this, device);
        } catch (IOException e) {
            lastSeen.remove(location);
        }
    }

    private void removeSilentDevices() {
        long now = System.currentTimeMillis();
        for (String location : new ArrayList<>(devices.keySet())) {
            if (now - lastSeen.getOrDefault(location, 0L) > DEVICE_TIMEOUT_MS) {
                ConnectableDevice device = devices.remove(location);
                lastSeen.remove(location);
                for (DiscoveryManagerListener listener : listeners) listener.onDeviceRemoved(this, device);
            }
        }
    }

    private static String find(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1).trim() : null;
    }
}
