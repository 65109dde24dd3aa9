/*
 * Exposes the KML route through one data source. invoke returns both point lists as a Route, while
 * invokeForAr and invokeForMap each fetch one list. Every method forwards directly and returns the
 * data source's Resource unchanged.
 */
package gal.xunta.arcamino.domain.usecases

import com.google.android.gms.maps.model.LatLng
import gal.xunta.arcamino.data.datasources.GetRouteFromKmlDataSource
import gal.xunta.arcamino.domain.base.Resource
import gal.xunta.arcamino.domain.models.Route
import javax.inject.Inject

class GetRouteUseCase @Inject constructor(
    private val getRouteFromKmlDataSource: GetRouteFromKmlDataSource
) {
    suspend operator fun invoke(): Resource<Route> {
        return getRouteFromKmlDataSource.getRoute()
    }

    suspend fun invokeForAr(): Resource<List<LatLng>> {
        return getRouteFromKmlDataSource.getLatLngListForAr()
    }

    suspend fun invokeForMap(): Resource<List<LatLng>> {
        return getRouteFromKmlDataSource.getLatLngListForMap()
    }
}
