/*
 * Holds what discovery reports about one TV: its display name, series, IP address and the connect
 * library's device handle. equals and hashCode use only the IP, so contains, indexOf and hash sets
 * treat two reports from the same address as one entry even when their names differ. A null IP
 * equals only another null IP.
 */
package com.lanvatro.samsungtv.remotecontrol.model;

import com.connectsdk.device.ConnectableDevice;

import java.util.Objects;

/**
 * A TV found on the network. Two models stand for the same TV when they have the same IP address.
 */
public class SamsungDeviceModel {
    private String name;
    private String series;
    private String deviceIp;
    private ConnectableDevice connectableDevice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public ConnectableDevice getConnectableDevice() {
        return connectableDevice;
    }

    public void setConnectableDevice(ConnectableDevice connectableDevice) {
        this.connectableDevice = connectableDevice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SamsungDeviceModel)) return false;
        return Objects.equals(deviceIp, ((SamsungDeviceModel) o).deviceIp);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(deviceIp);
    }
}
