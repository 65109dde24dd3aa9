// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Polyline.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on the map; {@code onRemove} takes it off the map that drew it. */
public final class Polyline {

    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final float zIndex;
    private final Runnable onRemove;

    public Polyline(PolylineOptions options, Runnable onRemove) {
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
        zIndex = options.getZIndex();
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void remove() {
        onRemove.run();
    }
}
