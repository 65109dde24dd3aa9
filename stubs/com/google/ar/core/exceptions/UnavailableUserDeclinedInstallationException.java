// Stand-in for ARCore's com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException.
package com.google.ar.core.exceptions;

/**
 * This stub extends Exception directly, unlike ARCore, where it extends UnavailableException.
 */
public class UnavailableUserDeclinedInstallationException extends Exception {

    public UnavailableUserDeclinedInstallationException() {
    }

    public UnavailableUserDeclinedInstallationException(String message) {
        super(message);
    }
}
