// Stand-in for the Google Maps SDK's com.google.android.gms.maps.CameraUpdate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move, worked out from the current camera and the map view's size when applied. */
public final class CameraUpdate {

    interface Target {
        CameraPosition from(CameraPosition current, int width, int height, float density);
    }

    final Target target;

    CameraUpdate(Target target) {
        this.target = target;
    }
}
