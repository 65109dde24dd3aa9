// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Marker.
package com.google.android.gms.maps.model;

import android.view.View;
import android.view.ViewGroup;

/**
 * A marker on the map. The map shows it as {@code view}, a child of the map's view that the map
 * lays out at the marker's position; a change here lays it out again.
 */
public final class Marker {

    private final View view;
    private final String title;
    private final String snippet;
    private LatLng position;
    private float rotation;
    private Object tag;

    public Marker(MarkerOptions options, View view) {
        this.view = view;
        title = options.getTitle();
        snippet = options.getSnippet();
        position = options.getPosition();
        rotation = options.getRotation();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
        view.requestLayout();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Degrees clockwise about the anchor point. */
    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        view.requestLayout();
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Takes the marker off the map. */
    public void remove() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
