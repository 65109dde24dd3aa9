/*
 * Parcelable input for the detail screen that holds a Place as JSON text together with a Location.
 * The text is decoded back into a Place each time an instance is built.
 */
package gal.xunta.arcamino.view.placedetail.models

import android.location.Location
import android.os.Parcelable
import com.squareup.moshi.Moshi
import gal.xunta.android.arqmobwsandroid.model.response.domain.Place
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceDetailInputData(
		val placeJson: String,
		val currentLocation: Location
) : Parcelable {

	/**
	 * Only placeJson and currentLocation are parcelled. After unparcelling, the primary
	 * constructor decodes place again from the JSON, and a null result becomes an empty Place().
	 */
	@IgnoredOnParcel
	val place: Place =
			Moshi.Builder().build().adapter(Place::class.java).fromJson(placeJson) ?: Place()

	constructor(place: Place, currentLocation: Location) : this(
			Moshi.Builder().build().adapter(Place::class.java).toJson(place),
			currentLocation)
}
