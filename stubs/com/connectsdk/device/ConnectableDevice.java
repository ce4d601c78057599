/*
 * STAND-IN for Connect SDK (not served by any registry here): a device found by DIAL discovery,
 * with only the members this app calls.
 */
package com.connectsdk.device;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.DeviceService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private final String id;
    private final String ipAddress;
    private final String friendlyName;
    private final String modelName;
    private final String serviceName;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private DeviceService.PairingType pairingType;

    public ConnectableDevice(String id, String ipAddress, String friendlyName, String modelName, String serviceName) {
        this.id = id;
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.serviceName = serviceName;
    }

    public String getId() {
        return id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    /**
     * The names of the services the device was found through, comma-separated.
     */
    public String getConnectedServiceNames() {
        return serviceName;
    }

    public void addListener(ConnectableDeviceListener listener) {
        listeners.add(listener);
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    /**
     * A DIAL device needs no pairing, so it is ready at once; listeners hear it on the main thread.
     */
    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConnectableDeviceListener listener : listeners) listener.onDeviceReady(this);
        });
    }
}
