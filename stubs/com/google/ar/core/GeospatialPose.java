// Stand-in for ARCore's com.google.ar.core.GeospatialPose.
package com.google.ar.core;

import android.location.Location;

/** Where the camera is on Earth, taken from a platform location fix (all zero without one). */
public class GeospatialPose {

    private final Location fix;

    GeospatialPose(Location fix) {
        this.fix = fix != null ? fix : new Location("");
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    public double getAltitude() {
        return fix.getAltitude();
    }

    public double getHorizontalAccuracy() {
        return fix.getAccuracy();
    }

    public double getVerticalAccuracy() {
        return fix.getVerticalAccuracyMeters();
    }

    /** Degrees clockwise from north. */
    public double getHeading() {
        return fix.getBearing();
    }

    public double getHeadingAccuracy() {
        return fix.getBearingAccuracyDegrees();
    }
}
