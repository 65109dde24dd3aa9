/*
 * A map marker holding a position, optional title and subtitle, and an optional icon resource id.
 */
package gal.xunta.arcamino.view.placedetail.models

import com.google.android.gms.maps.model.LatLng
import gal.xunta.arcamino.view.common.models.Markeable

class PlaceDetailMarker(
		override val latLng: LatLng,
		override val title: String?,
		override val subTitle: String?,
		override val drawableResIconId: Int?
) : Markeable
