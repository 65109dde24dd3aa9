/*
 * Robolectric tests that drive PlaceDetailViewModel, built over the real GetPlaceResourcesUseCase
 * and GetPlacesDataSource, against an in-memory TurGaliciaApiClient whose answers each test queues
 * beforehand. open() wires up the view model and starts collecting its events into a shared list.
 * It then calls initFlow with the place and a fixed user location, and idles the main looper so
 * the nearby-places fetch finishes before any assertion. The tests then call the view model's
 * click handlers, idle the looper again, and check the recorded events, usually the newest one of
 * a given type.
 */
package gal.xunta.arcamino.placedetail

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import gal.xunta.android.arqmobwsandroid.model.response.domain.Photo
import gal.xunta.android.arqmobwsandroid.model.response.domain.Place
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.Constants
import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor
import gal.xunta.arcamino.data.api.TurGaliciaApiClient
import gal.xunta.arcamino.data.datasource.GetPlacesDataSource
import gal.xunta.arcamino.data.models.PlaceMoshiDTO
import gal.xunta.arcamino.domain.usecases.GetPlaceResourcesUseCase
import gal.xunta.arcamino.view.common.base.EventObserver
import gal.xunta.arcamino.view.placedetail.PlaceDetailViewModel
import gal.xunta.arcamino.view.placedetail.PlaceDetailViewModel.Event
import gal.xunta.arcamino.view.placedetail.models.PlaceDetailInputData
import gal.xunta.arqmob.views.AmErrorView
import java.io.IOException
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PlaceDetailViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Sits 0.003 degrees of latitude north of place() at the same longitude; at about 111 km a
     * degree that is about 333 m, the distance the second test expects.
     */
    private val here = Location("").apply { latitude = 42.2366; longitude = -8.7243 }
    private val dto = Moshi.Builder().build().adapter(PlaceMoshiDTO::class.java)

    /** What the places server answers, one entry a request; each request is recorded. */
    private val answers = ArrayDeque<() -> List<PlaceMoshiDTO>>()
    private val requests = mutableListOf<List<Any>>()
    /**
     * Each call records its arguments and runs the next queued answer; removeFirst throws
     * NoSuchElementException once the queue is empty, so a test queues one answer for each fetch
     * it expects.
     */
    private val api = object : TurGaliciaApiClient {
        override suspend fun getPlaces(
            lang: String, latitude: Double, longitude: Double, radius: Int, result: Int, types: String
        ): List<PlaceMoshiDTO> {
            requests += listOf(latitude, longitude, radius, types)
            // The answer is a function that is called only now, so a queued lambda can throw, as
            // the IOException in the retry test does.
            return answers.removeFirst()()
        }
    }
    private val events = mutableListOf<EventObserver>()

    private fun place(id: Long) = Place().apply {
        this.id = id; nombre = "Place $id"; latitud = 42.2336; longitud = -8.7243
    }

    /**
     * Every nearby DTO gets the same coordinates and only the ids differ, and the ids are what the
     * assertions compare.
     */
    private fun near(vararg ids: Long) = ids.map { dto.fromJson("""{"id":$it,"nombre":"Place $it","latitud":42.2,"longitud":-8.7}""")!! }

    private fun open(place: Place): PlaceDetailViewModel {
        val viewModel = PlaceDetailViewModel(GetPlaceResourcesUseCase(GetPlacesDataSource(api)))
        viewModel.resourcesAccessor = ResourcesAccessor(app)
        // Collection starts before initFlow, so the events that initFlow causes are recorded too.
        viewModel.viewModelScope.launch { viewModel.eventsFlow.collect { events += it } }
        viewModel.initFlow(PlaceDetailInputData(place, here))
        ShadowLooper.idleMainLooper()
        return viewModel
    }

    /**
     * The newest recorded event of type E; throws NoSuchElementException when no such event was
     * sent.
     */
    private inline fun <reified E> last(): E = events.filterIsInstance<E>().last()

    @Test
    fun missingPhoneEmailWebAndImagesAreGreyedAndAlertInsteadOfOpening() {
        answers += { near(2) }
        // An empty string, null, a lone space and an empty list all count as missing.
        val viewModel = open(place(1).apply { telefono = ""; email = null; web = " "; imagenes = listOf() })
        val model = last<Event.SetupUI>().model
        assertFalse(model.showPhone || model.showEmail || model.showWeb || model.showImages)
        viewModel.didClickOnDial(); viewModel.didClickOnEmail(); viewModel.didClickOnWeb()
        ShadowLooper.idleMainLooper()
        assertEquals(List(3) { app.getString(R.string.common_error_not_found) },
            events.filterIsInstance<Event.ShowAlertMessage>().map { it.message })
        assertTrue(events.none { it is Event.OpenDial || it is Event.OpenEmail || it is Event.OpenWeb })
    }

    @Test
    fun presentPhoneEmailWebAndImagesOpenTheirApps() {
        answers += { near(2) }
        val viewModel = open(place(1).apply {
            telefono = "986000101"; email = "a@places.example"; web = "https://places.example/1"
            imagenes = listOf(Photo().apply { foto = "/imaxes/1.jpg" }, Photo().apply { foto = "https://places.example/2.jpg" })
        })
        val model = last<Event.SetupUI>().model
        assertTrue(model.showPhone && model.showEmail && model.showWeb && model.showImages)
        // A relative path gets Constants.URL_PHOTOS_S put in front, while a full URL is kept as it
        // is.
        assertEquals(listOf(Constants.URL_PHOTOS_S + "/imaxes/1.jpg", "https://places.example/2.jpg"), model.imageUrls)
        assertEquals("333 m", model.distanceTo)
        viewModel.didClickOnDial(); viewModel.didClickOnEmail(); viewModel.didClickOnWeb(); viewModel.didClickOnHowToArrive()
        ShadowLooper.idleMainLooper()
        assertEquals("986000101", last<Event.OpenDial>().phoneNumber)
        assertEquals("a@places.example", last<Event.OpenEmail>().email)
        assertEquals("https://places.example/1", last<Event.OpenWeb>().url)
        // The route starts at the user's location and ends at the place.
        assertEquals(42.2366, last<Event.OpenGoogleMaps>().startLatLng.latitude, 0.0)
        assertEquals(42.2336, last<Event.OpenGoogleMaps>().destinationLatLng.latitude, 0.0)
        assertTrue(events.none { it is Event.ShowAlertMessage })
    }

    @Test
    fun onlyThePlaceItselfNearbyShowsNoResults() {
        // The only nearby result is the place being shown, which is left out, so nothing is left
        // to list.
        answers += { near(1) }
        open(place(1))
        assertEquals(app.getString(R.string.common_error_not_found), last<Event.ShowNoResults>().description)
        assertTrue(events.none { it is Event.ShowNearbyPlaces })
    }

    @Test
    fun aFailureShowsTheErrorAndRetryAsksAgain() {
        answers += { throw IOException("offline") }
        answers += { near(2) }
        val viewModel = open(place(1))
        val error = last<Event.ShowError>().errorViewModel
        assertEquals(AmErrorView.ErrorType.NETWORK, error.type)
        assertEquals(app.getString(R.string.common_retry_action), error.actionTitle)
        assertTrue(events.none { it is Event.ShowNearbyPlaces })
        viewModel.didClickOnRetryNearbyPlaces()
        ShadowLooper.idleMainLooper()
        // One request comes from opening the screen and one from the retry.
        assertEquals(2, requests.size)
        assertEquals(listOf(2L), last<Event.ShowNearbyPlaces>().places.map { it.id })
    }
}
