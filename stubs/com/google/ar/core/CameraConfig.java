// Stand-in for ARCore's com.google.ar.core.CameraConfig.
package com.google.ar.core;

/** One way the session can run the camera. */
public class CameraConfig {

    public enum TargetFps {
        TARGET_FPS_30,
        TARGET_FPS_60
    }

    public enum DepthSensorUsage {
        REQUIRE_AND_USE,
        DO_NOT_USE
    }

    final TargetFps targetFps;
    final DepthSensorUsage depthSensorUsage;

    CameraConfig(TargetFps targetFps, DepthSensorUsage depthSensorUsage) {
        this.targetFps = targetFps;
        this.depthSensorUsage = depthSensorUsage;
    }
}
