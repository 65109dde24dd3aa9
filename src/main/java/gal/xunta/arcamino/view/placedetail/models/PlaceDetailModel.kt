package gal.xunta.arcamino.view.placedetail.models

import com.google.android.gms.maps.model.LatLng
import gal.xunta.arcamino.view.common.models.MapConfig

/**
 * What the place detail screen shows. distanceTo is already formatted, in m or km; shareContent is
 * the text shared for the place.
 */
data class PlaceDetailModel(
    val title: String,
    val description: String,
    val address: String,
    val typeId: Long?,
    val typeName: String,
    val typeIconUrl: String,
    val distanceTo: String,
    val imageUrls: List<String>,
    val showImages: Boolean,
    val showPhone: Boolean,
    val showEmail: Boolean,
    val showWeb: Boolean,
    val latLng: LatLng,
    val mapConfig: MapConfig,
    val shareContent: String
)
