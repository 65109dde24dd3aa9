// Stand-in for ARCore's com.google.ar.core.exceptions.UnavailableSdkTooOldException.
package com.google.ar.core.exceptions;

/**
 * This stub extends Exception directly, unlike ARCore, where it extends UnavailableException.
 */
public class UnavailableSdkTooOldException extends Exception {

    public UnavailableSdkTooOldException() {
    }

    public UnavailableSdkTooOldException(String message) {
        super(message);
    }
}
