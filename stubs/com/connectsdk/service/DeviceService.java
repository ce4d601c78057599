/*
 * STAND-IN for Connect SDK (not served by any registry here): only the members this app calls.
 */
package com.connectsdk.service;

public class DeviceService {
    public enum PairingType {
        NONE,
        FIRST_SCREEN,
        PIN_CODE,
        MIXED
    }
}
