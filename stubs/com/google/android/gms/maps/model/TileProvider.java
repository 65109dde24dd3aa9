// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.TileProvider.
package com.google.android.gms.maps.model;

/** A source of map tiles for a tile overlay. */
public interface TileProvider {
}
