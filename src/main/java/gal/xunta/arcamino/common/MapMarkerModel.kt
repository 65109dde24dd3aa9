package gal.xunta.arcamino.common

import com.google.android.gms.maps.model.LatLng
import gal.xunta.arcamino.view.arplus.ar.models.ResourceManager
import gal.xunta.arcamino.view.common.models.Markeable

/**
 * A route point drawn on the AR+ map with the route's marker icon.
 */
class MapMarkerModel private constructor(
    override val latLng: LatLng,
    override val title: String?,
    override val subTitle: String?,
    override val drawableResIconId: Int?
) : Markeable {

    companion object {
        fun newInstance(latLng: LatLng) = MapMarkerModel(
            latLng,
            null,
            null,
            ResourceManager.getResourceForRoute().mapMarkerResId
        )
    }
}
