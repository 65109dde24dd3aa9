/*
 * Fetches places around a coordinate from the TurGalicia API client. The raw response goes to the
 * base class's safeApiListCall together with a PlaceMapper, and the caller gets a Resource holding
 * a list of Place.
 */
package gal.xunta.arcamino.data.datasource

import com.google.android.gms.maps.model.LatLng
import gal.xunta.android.arqmobwsandroid.model.response.domain.Place
import gal.xunta.arcamino.common.utils.PreferencesUtils
import gal.xunta.arcamino.data.api.TurGaliciaApiClient
import gal.xunta.arcamino.data.base.BaseDataSource
import gal.xunta.arcamino.data.mappers.PlaceMapper
import gal.xunta.arcamino.domain.base.Resource
import javax.inject.Inject

class GetPlacesDataSource @Inject constructor(
    private val turGaliciaApiClient: TurGaliciaApiClient,
) : BaseDataSource() {

    suspend fun getPlaces(
        latLng: LatLng,
        radius: Int,
        filters: List<Int>,
    ): Resource<List<Place>> {
        return safeApiListCall(PlaceMapper()) {
            // Language is read from the stored preference on every call, and the result count is
            // fixed at 50. The filter ids are joined with commas and all whitespace is stripped,
            // so [1, 12, 3] becomes "1, 12, 3" and then "1,12,3".
            turGaliciaApiClient.getPlaces(
                lang = PreferencesUtils.getLanguage().code,
                latitude = latLng.latitude,
                longitude = latLng.longitude,
                radius = radius,
                result = 50,
                types = filters.joinToString { it.toString() }.filterNot { it.isWhitespace() }
            )
        }
    }
}
