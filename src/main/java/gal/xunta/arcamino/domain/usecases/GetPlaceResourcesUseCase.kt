/*
 * Forwards a place search, given as a centre point, a radius and a filter list, to the data source
 * and returns its Resource unchanged, including any Failure.
 */
package gal.xunta.arcamino.domain.usecases

import com.google.android.gms.maps.model.LatLng
import gal.xunta.android.arqmobwsandroid.model.response.domain.Place
import gal.xunta.arcamino.data.datasource.GetPlacesDataSource
import gal.xunta.arcamino.domain.base.Resource
import javax.inject.Inject

class GetPlaceResourcesUseCase @Inject constructor(private val getPlacesDataSource: GetPlacesDataSource) {

    /**
     * No check is made here, so a zero radius or an empty filter list reaches the data source as
     * given.
     */
    suspend operator fun invoke(
        latLng: LatLng, radius: Int, filters: List<Int>
    ): Resource<List<Place>> {
        return getPlacesDataSource.getPlaces(latLng, radius, filters)
    }
}
