// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.BitmapDescriptor.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** An image for a marker. */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image itself, which the map draws and the host can read back. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
