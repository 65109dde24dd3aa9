/*
 * Single-position geometry whose float latitude and longitude are set only by the constructor.
 */
package com.branodor.kmlparser.geometries;

public class Point implements Geometry {
    private float latitude;
    private float longitude;

    public Point(float latitude, float longitude){
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    @Override
    public BoundingBox getBoundingBox() {
        // The arguments follow BoundingBox's north, east, south, west order, which gives a
        // zero-size box where north equals south and east equals west.
        return new BoundingBox(latitude, longitude, latitude, longitude);
    }
}
