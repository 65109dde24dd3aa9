/*
 * Reads the AR far maximum drawn distance from its data source and wraps the Int in
 * Resource.Success.
 */
package gal.xunta.arcamino.domain.usecases

import gal.xunta.arcamino.data.datasources.ArFarMaxDrawnDistanceDataSource
import gal.xunta.arcamino.domain.base.Resource
import javax.inject.Inject

class GetArFarMaxDrawnDistanceUseCase @Inject constructor(
    private val arFarMaxDrawnDistanceDataSource: ArFarMaxDrawnDistanceDataSource
) {
    /**
     * The declared return type is Success rather than Resource, so callers have no Failure case to
     * handle, and any exception thrown by get propagates.
     */
    suspend operator fun invoke(): Resource.Success<Int> {
        return Resource.Success(arFarMaxDrawnDistanceDataSource.get())
    }
}
