// Stand-in for the Google Maps SDK's com.google.android.gms.maps.CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate((current, width, height, density) -> cameraPosition);
    }

    /**
     * Centres the bounds with the greatest zoom (2 to 21) that fits them inside the view less the
     * padding on each side, north up and untilted. Needs a laid-out map with room left inside the
     * padding, as the real one does.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            if (width == 0 || height == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0.");
            }
            if (width <= 2 * padding || height <= 2 * padding) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): "
                        + "View size is too small after padding is applied.");
            }
            double east = bounds.northeast.longitude < bounds.southwest.longitude
                    ? bounds.northeast.longitude + 360 : bounds.northeast.longitude;
            double spanX = (east - bounds.southwest.longitude) / 360;
            double north = GoogleMap.mercatorY(bounds.northeast.latitude);
            double south = GoogleMap.mercatorY(bounds.southwest.latitude);
            double tile = 256 * density;
            double zoom = Math.min(Math.log((width - 2.0 * padding) / (tile * spanX)),
                    Math.log((height - 2.0 * padding) / (tile * (south - north)))) / Math.log(2);
            return new CameraPosition(
                    new LatLng(GoogleMap.latitudeOf((north + south) / 2), bounds.getCenter().longitude),
                    (float) Math.max(2, Math.min(21, zoom)), 0, 0);
        });
    }
}
