/*
 * Robolectric tests of the place web-service calls. GetPlaces, GetPlacesByUid and GetSinglePlace
 * are built and called, and outcome() waits until the ApiCallback reports. The first test runs
 * them against TestPlacesServer. The second replaces AmHttpClient's static httpClient field by
 * reflection with an OkHttpClient whose interceptor invents each answer. The @After hook sets that
 * field back to null after every test.
 */
package gal.xunta.arcamino.lib

import android.os.Looper
import com.google.gson.JsonSyntaxException
import gal.xunta.android.arqmobwsandroid.model.error.NetworkException
import gal.xunta.android.arqmobwsandroid.model.error.UnauthorizedException
import gal.xunta.android.arqmobwsandroid.model.request.Point
import gal.xunta.android.arqmobwsandroid.model.response.domain.Place
import gal.xunta.android.arqmobwsandroid.services.AmHttpClient
import gal.xunta.android.arqmobwsandroid.services.ApiCallback
import gal.xunta.android.arqmobwsandroid.services.GetPlaces
import gal.xunta.android.arqmobwsandroid.services.GetPlacesByUid
import gal.xunta.android.arqmobwsandroid.services.GetSinglePlace
import gal.xunta.arcamino.TestPlacesServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class PlacesServicesTest {

    private val context = RuntimeEnvironment.getApplication()
    private val notFound = "not found"

    /**
     * The field is static, so it is read and set with a null receiver.
     */
    private val sharedClient = AmHttpClient::class.java.getDeclaredField("httpClient").apply { isAccessible = true }

    @After
    fun restoreClient() = sharedClient.set(null, null)

    /** The one outcome the call reports on the main thread: its result, [notFound] or the error. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> outcome(call: (ApiCallback<T>) -> Unit): Any? {
        val outcomes = mutableListOf<Any?>()
        fun report(value: Any?) {
            // Each callback must arrive on the main thread.
            assertSame(Looper.getMainLooper(), Looper.myLooper())
            outcomes.add(value)
        }
        call(object : ApiCallback<T> {
            override fun onSuccess(result: T) = report(result)
            override fun onNotFound() = report(notFound)
            override fun onError(error: Exception) = report(error)
        })
        // Polls for up to 10 s, sleeping and then idling so results posted from the network thread
        // get delivered.
        val end = System.currentTimeMillis() + 10_000
        while (outcomes.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        // A last idle delivers any extra report, so single() fails if the call reported twice.
        ShadowLooper.idleMainLooper()
        return outcomes.single()
    }

    private fun placesNear(): Any? = outcome<List<Place>> {
        // Asks in Galician for types 2, 3, 5 and 9 within radius "200" of this point.
        GetPlaces.Builder().point(Point(42.2390, -8.7250)).language("gl").radio("200").types("2,3,5,9").build().call(context, it)
    }

    private fun placesByUid(vararg uids: String): Any? = outcome<List<Place>> {
        GetPlacesByUid.Builder().uids(uids.toList()).lang("en").build().call(context, it)
    }

    private fun singlePlace(uid: String): Any? = outcome<Place> {
        GetSinglePlace.Builder().uid(uid).build().call(context, it)
    }

    @Test
    fun callsAnswerFromThePlacesServer() {
        TestPlacesServer.start()

        // Types 2, 3, 5 and 9 within 200 m, nearest first: the tourist office (type 7) and the
        // museum (346 m) are left out.
        @Suppress("UNCHECKED_CAST") val near = placesNear() as List<Place>
        assertEquals(listOf("vigo-pedra", "vigo-ostras", "vigo-concatedral"), near.map { it.uid })
        // Distances must match within 2 m.
        near.zip(listOf(37.0, 43.0, 153.0)).forEach { (place, metres) -> assertEquals(metres, place.distancia, 2.0) }
        with(near[0]) {
            assertEquals(108L, id)
            assertEquals("Mercado tradicional ao pé do porto.", descripcion)
            assertEquals(9L, tipo.id)
            assertEquals("Compras", tipo.titulo)
            assertEquals("Servizos", family.titulo)
            assertEquals(42.2393, latitud, 1e-9)
            assertEquals(listOf("/imaxes/vigo-pedra.jpg" to "/imaxes/vigo-pedra_thumb.jpg"), imagenes.map { it.foto to it.thumbnail })
        }

        @Suppress("UNCHECKED_CAST") val byUid = placesByUid("vigo-samil", "nowhere", "vigo-marco") as List<Place>
        // The unknown uid "nowhere" is left out, and the other results keep the requested order.
        assertEquals(listOf("vigo-samil", "vigo-marco"), byUid.map { it.uid })
        assertEquals("Beaches", byUid[0].tipo.titulo)
        // When no uid matches, the call reports onNotFound instead of an empty list.
        assertEquals(notFound, placesByUid("nowhere"))

        // No language asked: Spanish.
        val single = singlePlace("vigo-castro") as Place
        assertEquals("Fortaleza del siglo XVII en lo alto del monte, con vistas a la ría y un castro antiguo.", single.descripcion)
        assertEquals(notFound, singlePlace("nowhere"))
        // The not-found answers gave their connections back to the pool.
        val pool = AmHttpClient.getHttpClient().connectionPool
        // One connection in total and one idle shows that every call reused the same pooled
        // connection.
        assertEquals(listOf(1, 1), listOf(pool.connectionCount(), pool.idleConnectionCount()))
    }

    @Test
    fun callsReportUnauthorisedNotFoundErrorsAndNoConnection() {
        // Every scenario is checked against each of the three calls.
        for (call in listOf({ placesNear() }, { placesByUid("vigo-samil") }, { singlePlace("vigo-castro") })) {
            fun answering(code: Int, body: String = "{}"): Any? {
                // The interceptor answers without any network: code 0 throws ConnectException, and
                // any other code builds a response with that status and body.
                sharedClient.set(null, OkHttpClient.Builder().addInterceptor { chain ->
                    if (code == 0) throw ConnectException()
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                        .body(body.toResponseBody("application/json".toMediaType())).build()
                }.build())
                return call()
            }
            // 401 maps to UnauthorizedException and 404 to onNotFound.
            assertTrue(answering(401) is UnauthorizedException)
            assertEquals(notFound, answering(404))
            // 500 maps to exactly Exception, not a subclass.
            assertEquals(Exception::class.java, answering(500)!!.javaClass)
            // A 200 with a non-JSON body fails in Gson, and a refused connection becomes
            // NetworkException.
            assertTrue(answering(200, "<html>") is JsonSyntaxException)
            assertTrue(answering(0) is NetworkException)
        }
    }
}
