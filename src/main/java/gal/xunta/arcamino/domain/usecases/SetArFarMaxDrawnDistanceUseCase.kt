/*
 * Stores a new AR far maximum drawn distance through the data source, with no range check on value
 * here.
 */
package gal.xunta.arcamino.domain.usecases

import gal.xunta.arcamino.data.datasources.ArFarMaxDrawnDistanceDataSource
import javax.inject.Inject

class SetArFarMaxDrawnDistanceUseCase @Inject constructor(
    private val arFarMaxDrawnDistanceDataSource: ArFarMaxDrawnDistanceDataSource
) {
    suspend operator fun invoke(value: Int) {
        arFarMaxDrawnDistanceDataSource.set(value)
    }
}
