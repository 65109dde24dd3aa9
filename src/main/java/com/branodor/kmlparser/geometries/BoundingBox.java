/*
 * Mutable box of four float coordinate limits, filled by LineString.boundingBoxOf and
 * Point.getBoundingBox. The no-arg constructor leaves every side at 0, and the four-argument one
 * takes north, east, south, west in that order, not north, south, east, west.
 */
package com.branodor.kmlparser.geometries;

public class BoundingBox {
    private float north;
    private float east;
    private float south;
    private float west;

    public BoundingBox(){}

    public BoundingBox(float north, float east, float south, float west){
        this.north = north;
        this.east = east;
        this.south = south;
        this.west = west;
    }

    public float getNorth() {
        return north;
    }

    public void setNorth(float north) {
        this.north = north;
    }

    public float getEast() {
        return east;
    }

    public void setEast(float east) {
        this.east = east;
    }

    public float getSouth() {
        return south;
    }

    public void setSouth(float south) {
        this.south = south;
    }

    public float getWest() {
        return west;
    }

    public void setWest(float west) {
        this.west = west;
    }
}
