/*
 * Retrofit interface for fetching nearby places. The suspend function getPlaces puts each argument
 * into its matching path segment under the wsra/recursos/ prefix, and its response body becomes a
 * list of PlaceMoshiDTO.
 */
package gal.xunta.arcamino.data.api

import gal.xunta.arcamino.data.models.PlaceMoshiDTO
import retrofit2.http.GET
import retrofit2.http.Path

private const val API = "wsra/recursos/"

interface TurGaliciaApiClient {

    @GET(API + "getRecursosByTipos/{lang}/{latitude}/{longitude}/{radius}/{results}/{types}")
    suspend fun getPlaces(
        @Path(value = "lang") lang: String,
        @Path(value = "latitude") latitude: Double,
        @Path(value = "longitude") longitude: Double,
        @Path(value = "radius") radius: Int,
        @Path(value = "results") result: Int,
        @Path(value = "types") types: String
    ): List<PlaceMoshiDTO>
}
