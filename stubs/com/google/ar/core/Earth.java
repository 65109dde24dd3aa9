// Stand-in for ARCore's com.google.ar.core.Earth.
package com.google.ar.core;

import android.net.NetworkInfo;

/**
 * Geospatial tracking from the platform: it needs a network (the real one authorises with Google's
 * servers) and tracks while location is on and a fix is known, at that fix.
 */
public class Earth {

    public enum EarthState {
        ENABLED,
        ERROR_NOT_AUTHORIZED
    }

    private final Session session;

    Earth(Session session) {
        this.session = session;
    }

    public EarthState getEarthState() {
        NetworkInfo network = session.connectivityManager.getActiveNetworkInfo();
        return network != null && network.isConnected() ? EarthState.ENABLED : EarthState.ERROR_NOT_AUTHORIZED;
    }

    public TrackingState getTrackingState() {
        if (getEarthState() != EarthState.ENABLED) {
            return TrackingState.STOPPED;
        }
        return session.newestFix() != null ? TrackingState.TRACKING : TrackingState.PAUSED;
    }

    public GeospatialPose getCameraGeospatialPose() {
        return new GeospatialPose(session.newestFix());
    }

    /** An anchor at the place and altitude (metres) with the rotation quaternion given. */
    public Anchor createAnchor(double latitude, double longitude, double altitude,
                               float qx, float qy, float qz, float qw) {
        return new Anchor(new Pose(session.toWorld(latitude, longitude, altitude), new float[]{qx, qy, qz, qw}),
                session.anchors);
    }
}
