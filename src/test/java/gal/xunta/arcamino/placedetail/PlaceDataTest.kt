/*
 * Plain JUnit tests, without Robolectric, for PlaceMapper and SafeApiCall. PlaceMapper is given
 * DTOs parsed from JSON strings by a Moshi adapter for PlaceMoshiDTO, and the resulting defaults
 * and image filtering are checked. SafeApiCall is checked by throwing each kind of exception from
 * the call block and reading the type of the Failure that comes back, then by a block that returns
 * one DTO.
 */
package gal.xunta.arcamino.placedetail

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import gal.xunta.arcamino.data.base.SafeApiCall
import gal.xunta.arcamino.data.mappers.PlaceMapper
import gal.xunta.arcamino.data.models.PlaceMoshiDTO
import gal.xunta.arcamino.domain.base.FailureError
import gal.xunta.arcamino.domain.base.Resource
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class PlaceDataTest {

    private val dto = Moshi.Builder().build().adapter(PlaceMoshiDTO::class.java)

    @Test
    fun placeMapperFillsMissingFieldsWithDefaultsAndKeepsOnlyImagesWithAPhoto() {
        // An empty object leaves every DTO field unset; the mapper turns them into 0, empty
        // strings, an empty image list, a null family and a type with a null id.
        val empty = PlaceMapper().map(dto.fromJson("{}")!!)
        assertEquals(0L, empty.id)
        assertEquals(listOf("", "", "", "", "", "", ""),
            listOf(empty.uid, empty.nombre, empty.calle, empty.telefono, empty.email, empty.web, empty.webTurgalicia))
        assertEquals(emptyList<Any>(), empty.imagenes)
        assertNull(empty.family)
        assertNull(empty.tipo.id)
        assertEquals("", empty.tipo.titulo)

        val place = PlaceMapper().map(dto.fromJson(
            """{"tipo":{"id":5,"titulo":"Monumentos"},"categoria":{"id":2,"titulo":"Arte"},
               "images":[{"url_thumb":"/t0.jpg"},{"url_foto":"","url_thumb":"/t1.jpg"},{"url_foto":"/f2.jpg"}]}""")!!)
        assertEquals(5L, place.tipo.id)
        assertEquals("Arte", place.family.titulo)
        // Only the image with a non-empty url_foto is kept, and its missing thumbnail becomes an
        // empty string.
        assertEquals(listOf("/f2.jpg" to ""), place.imagenes.map { it.foto to it.thumbnail })
    }

    @Test
    fun safeApiCallMapsEachFailureToItsKind() {
        // An anonymous object gives access to the interface's safeApiListCall.
        val call = object : SafeApiCall {}
        // The cast fails the test if the exception comes back as anything other than
        // Resource.Failure.
        fun failure(e: Exception) = runBlocking { call.safeApiListCall(PlaceMapper()) { throw e } } as Resource.Failure
        // A Retrofit HttpException carrying the given status code.
        fun http(code: Int) = HttpException(Response.error<Any>(code, "{}".toResponseBody()))
        assertEquals(FailureError.NotFound, failure(http(404)).type)
        // 500 maps to Generic, while 404 has its own NotFound.
        assertEquals(FailureError.Generic, failure(http(500)).type)
        assertEquals(FailureError.Timeout, failure(SocketTimeoutException()).type)
        assertEquals(FailureError.Network, failure(IOException()).type)
        assertEquals(FailureError.Mapping, failure(JsonDataException()).type)
        // On success each DTO is mapped, so id 7 comes back as 7L.
        val ok = runBlocking { call.safeApiListCall(PlaceMapper()) { listOf(dto.fromJson("""{"id":7}""")!!) } }
        assertEquals(7L, (ok as Resource.Success).value.single().id)
    }
}
