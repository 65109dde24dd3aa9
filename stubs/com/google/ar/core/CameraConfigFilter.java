// Stand-in for ARCore's com.google.ar.core.CameraConfigFilter.
package com.google.ar.core;

import java.util.EnumSet;

/** Which camera configs a session should list; by default, all of them. */
public class CameraConfigFilter {

    EnumSet<CameraConfig.TargetFps> targetFps = EnumSet.allOf(CameraConfig.TargetFps.class);
    EnumSet<CameraConfig.DepthSensorUsage> depthSensorUsage = EnumSet.allOf(CameraConfig.DepthSensorUsage.class);

    /**
     * This stub ignores the session, unlike ARCore, whose filter is created for that session.
     */
    public CameraConfigFilter(Session session) {
    }

    public CameraConfigFilter setTargetFps(EnumSet<CameraConfig.TargetFps> targetFps) {
        this.targetFps = targetFps;
        return this;
    }

    public CameraConfigFilter setDepthSensorUsage(EnumSet<CameraConfig.DepthSensorUsage> depthSensorUsage) {
        this.depthSensorUsage = depthSensorUsage;
        return this;
    }

    boolean accepts(CameraConfig config) {
        return targetFps.contains(config.targetFps) && depthSensorUsage.contains(config.depthSensorUsage);
    }
}
