// Stand-in for ARCore's com.google.ar.core.exceptions.UnavailableApkTooOldException.
package com.google.ar.core.exceptions;

/**
 * This stub extends Exception directly, unlike ARCore, where it extends UnavailableException.
 */
public class UnavailableApkTooOldException extends Exception {

    public UnavailableApkTooOldException() {
    }

    public UnavailableApkTooOldException(String message) {
        super(message);
    }
}
