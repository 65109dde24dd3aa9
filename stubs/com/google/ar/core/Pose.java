// Stand-in for ARCore's com.google.ar.core.Pose.
package com.google.ar.core;

/** A position (metres) and a rotation (unit quaternion x, y, z, w) in the session's world. */
public class Pose {

    private final float[] translation;
    private final float[] rotation;

    public Pose(float[] translation, float[] rotation) {
        this.translation = translation.clone();
        this.rotation = rotation.clone();
    }

    /** Writes the pose as a column-major 4x4 model matrix. */
    public void toMatrix(float[] dest, int offset) {
        float x = rotation[0];
        float y = rotation[1];
        float z = rotation[2];
        float w = rotation[3];
        float[] matrix = {
                1 - 2 * (y * y + z * z), 2 * (x * y + z * w), 2 * (x * z - y * w), 0,
                2 * (x * y - z * w), 1 - 2 * (x * x + z * z), 2 * (y * z + x * w), 0,
                2 * (x * z + y * w), 2 * (y * z - x * w), 1 - 2 * (x * x + y * y), 0,
                translation[0], translation[1], translation[2], 1};
        System.arraycopy(matrix, 0, dest, offset, 16);
    }
}
