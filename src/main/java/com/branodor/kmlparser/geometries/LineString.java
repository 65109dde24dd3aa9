/*
 * A geometry made of an ordered point list, kept by reference. Its box comes from boundingBoxOf,
 * which Polygon also calls for its own points.
 */
package com.branodor.kmlparser.geometries;

import java.util.List;

public class LineString implements Geometry {
    private List<Point> points;

    public LineString(List<Point> points){
        this.points = points;
    }

    public List<Point> getPoints() {
        return points;
    }

    @Override
    public BoundingBox getBoundingBox() {
        return boundingBoxOf(points);
    }

    /**
     * The smallest box holding every point. An empty list gives the inverted box north -180,
     * east -180, south 180, west 180.
     */
    static BoundingBox boundingBoxOf(List<Point> points) {
        BoundingBox box = new BoundingBox(-180, -180, 180, 180);
        // Example: points (42.1, -8.7) and (42.3, -8.5) give north 42.3, south 42.1, east -8.5 and
        // west -8.7. A null list throws NullPointerException here.
        for (Point point : points) {
            box.setNorth(Math.max(box.getNorth(), point.getLatitude()));
            box.setSouth(Math.min(box.getSouth(), point.getLatitude()));
            box.setEast(Math.max(box.getEast(), point.getLongitude()));
            box.setWest(Math.min(box.getWest(), point.getLongitude()));
        }
        return box;
    }
}
