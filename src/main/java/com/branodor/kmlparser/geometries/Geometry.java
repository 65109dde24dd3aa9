package com.branodor.kmlparser.geometries;

/**
 * All geometry classes have to extend this Interface.
 */
public interface Geometry {

    /**
     * Each implementation must supply the box that encloses its own shape.
     */
    BoundingBox getBoundingBox();
}
