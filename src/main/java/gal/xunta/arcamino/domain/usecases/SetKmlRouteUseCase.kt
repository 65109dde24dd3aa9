/*
 * Saves a KmlRoute through its data source and then reports Success(Unit). Because set runs first,
 * an exception there propagates and no Success is returned.
 */
package gal.xunta.arcamino.domain.usecases

import gal.xunta.arcamino.data.datasources.KmlRouteDataSource
import gal.xunta.arcamino.domain.base.Resource
import gal.xunta.arcamino.domain.models.KmlRoute
import javax.inject.Inject

class SetKmlRouteUseCase @Inject constructor(
    private val kmlRouteDataSource: KmlRouteDataSource
) {
    suspend operator fun invoke(value: KmlRoute): Resource.Success<Unit> {
        kmlRouteDataSource.set(value)
        return Resource.Success(Unit)
    }
}
