package com.branodor.kmlparser.geometries;

import java.util.List;

/**
 * The polygon's outer ring, as listed in the KML.
 */
public class Polygon implements Geometry {
    private List<Point> points;

    public Polygon(List<Point> points){
        this.points = points;
    }

    public List<Point> getPoints() {
        return points;
    }

    @Override
    public BoundingBox getBoundingBox() {
        return LineString.boundingBoxOf(points);
    }
}
