// Stand-in for ARCore's com.google.ar.core.exceptions.TextureNotSetException.
package com.google.ar.core.exceptions;

public class TextureNotSetException extends IllegalStateException {

    public TextureNotSetException(String message) {
        super(message);
    }
}
