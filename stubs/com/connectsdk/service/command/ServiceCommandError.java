/*
 * STAND-IN for Connect SDK (not served by any registry here): only the members this app calls.
 */
package com.connectsdk.service.command;

public class ServiceCommandError extends Error {
    public ServiceCommandError(String message) {
        super(message);
    }
}
