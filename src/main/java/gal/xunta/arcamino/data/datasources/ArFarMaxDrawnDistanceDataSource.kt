/*
 * Reads and writes the AR far max drawn distance value in AppPrefs. Each access runs on the IO
 * dispatcher, so any storage work happens off the caller's thread.
 */
package gal.xunta.arcamino.data.datasources

import gal.xunta.arcamino.common.utils.AppPrefs
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArFarMaxDrawnDistanceDataSource @Inject constructor(private val userPrefs: AppPrefs) {

    suspend fun set(value: Int) {
        withContext(Dispatchers.IO) {
            userPrefs.arFarMaxDrawnDistance = value
        }
    }

    suspend fun get(): Int {
        return withContext(Dispatchers.IO) {
            userPrefs.arFarMaxDrawnDistance
        }
    }
}
