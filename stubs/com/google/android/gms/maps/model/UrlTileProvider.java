// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.UrlTileProvider.
package com.google.android.gms.maps.model;

import java.net.URL;

/** A tile provider that names, for each tile, the URL its image is fetched from. */
public abstract class UrlTileProvider implements TileProvider {

    private final int width;
    private final int height;

    /** Tiles are width x height pixels. */
    public UrlTileProvider(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The URL of tile (x, y) at the zoom level, or null when there is none. */
    public abstract URL getTileUrl(int x, int y, int zoom);
}
