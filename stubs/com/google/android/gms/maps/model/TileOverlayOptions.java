// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.TileOverlayOptions.
package com.google.android.gms.maps.model;

/** What a new tile overlay is made of. */
public final class TileOverlayOptions {

    private TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
