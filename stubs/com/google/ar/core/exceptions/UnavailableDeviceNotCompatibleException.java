// Stand-in for ARCore's com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException.
package com.google.ar.core.exceptions;

/**
 * This stub extends Exception directly, unlike ARCore, where it extends UnavailableException.
 */
public class UnavailableDeviceNotCompatibleException extends Exception {

    public UnavailableDeviceNotCompatibleException() {
    }

    public UnavailableDeviceNotCompatibleException(String message) {
        super(message);
    }
}
