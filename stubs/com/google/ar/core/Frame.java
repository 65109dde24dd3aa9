// Stand-in for ARCore's com.google.ar.core.Frame.
package com.google.ar.core;

/** What one Session.update() gives. */
public class Frame {

    private final Camera camera;

    Frame(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
