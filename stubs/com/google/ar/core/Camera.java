// Stand-in for ARCore's com.google.ar.core.Camera.
package com.google.ar.core;

import android.opengl.Matrix;

/** The device camera at a world position, turned to a heading (degrees clockwise from north). */
public class Camera {

    private static final float VERTICAL_FIELD_OF_VIEW = 60f;

    private final float[] position;
    private final float heading;
    private final float aspectRatio;

    Camera(float[] position, float heading, float aspectRatio) {
        this.position = position;
        this.heading = heading;
        this.aspectRatio = aspectRatio;
    }

    public void getViewMatrix(float[] dest, int offset) {
        Matrix.setRotateM(dest, offset, heading, 0f, 1f, 0f);
        Matrix.translateM(dest, offset, -position[0], -position[1], -position[2]);
    }

    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        Matrix.perspectiveM(dest, offset, VERTICAL_FIELD_OF_VIEW, aspectRatio, near, far);
    }
}
