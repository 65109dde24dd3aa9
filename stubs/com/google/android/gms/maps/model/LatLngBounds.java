// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.LatLngBounds.
package com.google.android.gms.maps.model;

/** A latitude/longitude rectangle from its south-west to its north-east corner. */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (northeast.latitude < southwest.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** The middle point; a box crossing the 180th meridian is measured eastwards across it. */
    public LatLng getCenter() {
        double east = northeast.longitude < southwest.longitude ? northeast.longitude + 360 : northeast.longitude;
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + east) / 2);
    }
}
