package com.lanvatro.samsungtv.remotecontrol.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.lanvatro.samsungtv.remotecontrol.R;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Talks to one Samsung TV over its remote-control WebSocket on port 8001. The TV counts as
 * connected once it has accepted this app with an "ms.channel.connect" event.
 */
public class SamsungControl {

    public static SamsungControl instance;
    private final Context mContext;
    private WebSocketClient client;
    private volatile boolean connected;

    public static SamsungControl getInstance(Context mContext) {
        if (instance == null) {
            instance = new SamsungControl(mContext.getApplicationContext());
        }
        return instance;
    }

    private SamsungControl(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Drops any earlier connection and opens a new one; the TV may first ask its user to allow it.
     */
    public void connectTo(String ip, String id, String modelName) {
        if (client != null) client.close();
        connected = false;
        String name = Base64.encodeToString(mContext.getString(R.string.app_name).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        client = new WebSocketClient(URI.create("ws://" + ip + ":8001/api/v2/channels/samsung.remote.control?name=" + name)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                try {
                    if ("ms.channel.connect".equals(new JSONObject(message).optString("event"))) {
                        connected = true;
                        Log.d("SamsungControl", "connected to " + modelName + " " + id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // A replaced connection closing late must not mark the new one as lost.
                if (client == this) connected = false;
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
            }
        };
        client.connect();
    }

    public boolean isConnected() {
        return connected;
    }

    public void sendKeyCode(String key) {
        client.send("{\"method\":\"ms.remote.control\",\"params\":{\"Cmd\":\"Click\",\"DataOfCmd\":\"" + key
                + "\",\"Option\":\"false\",\"TypeOfRemote\":\"SendRemoteKey\"}}");
    }
}
