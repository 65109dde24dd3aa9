package gal.xunta.arcamino.view.common.models

import com.google.android.gms.maps.model.LatLng

/**
 * What MapView needs to draw a marker. A null icon draws the map's default marker.
 */
interface Markeable {
    val latLng: LatLng
    val title: String?
    val subTitle: String?
    val drawableResIconId: Int?
}
