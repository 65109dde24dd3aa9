/*
 * Saves and loads the selected KmlRoute in AppPrefs on the IO dispatcher.
 * GetRouteFromKmlDataSource reads this same preference to choose which AR and map KML files to
 * load.
 */
package gal.xunta.arcamino.data.datasources

import gal.xunta.arcamino.common.utils.AppPrefs
import gal.xunta.arcamino.domain.models.KmlRoute
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KmlRouteDataSource @Inject constructor(private val userPrefs: AppPrefs) {

    suspend fun set(value: KmlRoute) {
        withContext(Dispatchers.IO) {
            userPrefs.kmlRoute = value
        }
    }

    suspend fun get(): KmlRoute {
        return withContext(Dispatchers.IO) {
            userPrefs.kmlRoute
        }
    }
}
