/*
 * Holds one named feature: a name, a description, a Style, a geometry with the name of its type,
 * and a center point. Every field is a plain reference that stays null until its setter runs.
 */
package com.branodor.kmlparser;

import com.branodor.kmlparser.geometries.Geometry;
import com.branodor.kmlparser.geometries.Point;
import com.branodor.kmlparser.styles.Style;

public class Placemark {
    private String name;
    private String description;
    private Style kmlStyle;
    /**
     * Nothing here keeps this string in line with the class of the geometry object, so the two
     * must be set together.
     */
    private String geometryType;
    private Geometry geometry;
    /**
     * Stored as given rather than computed from geometry or its bounding box, so it can disagree
     * with them.
     */
    private Point center;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Style getKmlStyle() {
        return kmlStyle;
    }

    public void setKmlStyle(Style kmlStyle) {
        this.kmlStyle = kmlStyle;
    }

    /**
     * "Point", "LineString" or "Polygon", as the element is named in the KML.
     */
    public String getGeometryType() {
        return geometryType;
    }

    public void setGeometryType(String geometryType) {
        this.geometryType = geometryType;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public Point getCenter() {
        return center;
    }

    public void setCenter(Point center) {
        this.center = center;
    }
}
