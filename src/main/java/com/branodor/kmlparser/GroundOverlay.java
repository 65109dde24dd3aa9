/*
 * Pairs an icon URL string with a BoundingBox. Both references start null and change only through
 * their setters, which store values without checks.
 */
package com.branodor.kmlparser;

import com.branodor.kmlparser.geometries.BoundingBox;

public class GroundOverlay {
    private String urlIcon;
    private BoundingBox boundingBox;

    public String getUrlIcon() {
        return urlIcon;
    }

    public void setUrlIcon(String urlIcon) {
        this.urlIcon = urlIcon;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }
}
