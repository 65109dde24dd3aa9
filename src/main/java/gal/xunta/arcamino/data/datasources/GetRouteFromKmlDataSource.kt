/*
 * Loads route geometry from two KML files whose names come from the stored KmlRoute preference:
 * one for the AR view and one for the map. Each method runs on the IO dispatcher, gets the file
 * from DirectoryAccessor, and parses it into LatLng points. It returns a Resource instead of
 * throwing: a null file becomes FileDirNotFound, and a null parse result becomes FailedToParseKml.
 */
package gal.xunta.arcamino.data.datasources

import com.google.android.gms.maps.model.LatLng
import gal.xunta.arcamino.common.di.accessors.DirectoryAccessor
import gal.xunta.arcamino.common.parseKMLToLatLngList
import gal.xunta.arcamino.common.utils.AppPrefs
import gal.xunta.arcamino.domain.base.FailureError
import gal.xunta.arcamino.domain.base.Resource
import gal.xunta.arcamino.domain.models.Route
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetRouteFromKmlDataSource @Inject constructor(
    private val directoryAccessor: DirectoryAccessor,
    private val appPrefs: AppPrefs,
) {
    suspend fun getLatLngListForAr(): Resource<List<LatLng>> {
        return withContext(Dispatchers.IO) {
            val file = directoryAccessor.getFile(appPrefs.kmlRoute.fileAR)
                ?: return@withContext Resource.Failure(FailureError.FileDirNotFound)

            val routeRes = parseKMLToLatLngList(file)
                ?: return@withContext Resource.Failure(FailureError.FailedToParseKml)

            Resource.Success(routeRes)
        }
    }

    /**
     * Follows the same steps as getLatLngListForAr, but uses the map file name instead of the AR
     * one.
     */
    suspend fun getLatLngListForMap(): Resource<List<LatLng>> {
        return withContext(Dispatchers.IO) {
            val file = directoryAccessor.getFile(appPrefs.kmlRoute.fileMap)
                ?: return@withContext Resource.Failure(FailureError.FileDirNotFound)

            val routeRes = parseKMLToLatLngList(file)
                ?: return@withContext Resource.Failure(FailureError.FailedToParseKml)

            Resource.Success(routeRes)
        }
    }

    /**
     * Works through both files in order and stops at the first failure. If the AR file is missing
     * or fails to parse, the method returns early and never opens the map file.
     */
    suspend fun getRoute(): Resource<Route> {
        return withContext(Dispatchers.IO) {
            val arFile = directoryAccessor.getFile(appPrefs.kmlRoute.fileAR)
                ?: return@withContext Resource.Failure(FailureError.FileDirNotFound)

            val arPoints = parseKMLToLatLngList(arFile)
                ?: return@withContext Resource.Failure(FailureError.FailedToParseKml)

            val mapFile = directoryAccessor.getFile(appPrefs.kmlRoute.fileMap)
                ?: return@withContext Resource.Failure(FailureError.FileDirNotFound)

            val mapPoints = parseKMLToLatLngList(mapFile)
                ?: return@withContext Resource.Failure(FailureError.FailedToParseKml)

            // Route receives the AR points first and the map points second, matching the two reads
            // above.
            return@withContext Resource.Success(Route(arPoints, mapPoints))
        }
    }
}
