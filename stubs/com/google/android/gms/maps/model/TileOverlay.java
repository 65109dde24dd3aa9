// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.TileOverlay.
package com.google.android.gms.maps.model;

/** A layer of tiles over the map; the stand-in keeps it but fetches no tiles. */
public final class TileOverlay {

    private final TileProvider tileProvider;
    private boolean visible = true;

    public TileOverlay(TileOverlayOptions options) {
        tileProvider = options.getTileProvider();
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
