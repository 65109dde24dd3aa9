/*
 * Turns one place and the user's location into what the place detail screen shows, and answers
 * that screen's clicks with events. initFlow must run first. It sets the lateinit place, location
 * and model that the click handlers read, emits SetupUI, and then fetches nearby places on the
 * view model scope. Nearby places are kept so that a click on one can be matched back to its Place
 * by id. Contact clicks fall back to a not-found alert when the field is blank.
 */
package gal.xunta.arcamino.view.placedetail

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import gal.xunta.android.arqmobwsandroid.model.response.domain.Place
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.Constants
import gal.xunta.arcamino.common.getAddress
import gal.xunta.arcamino.common.toLocation
import gal.xunta.arcamino.domain.base.Resource
import gal.xunta.arcamino.domain.usecases.GetPlaceResourcesUseCase
import gal.xunta.arcamino.view.common.base.BaseViewModel
import gal.xunta.arcamino.view.common.base.EventObserver
import gal.xunta.arcamino.view.common.models.ErrorViewModel
import gal.xunta.arcamino.view.common.models.MapConfig
import gal.xunta.arcamino.view.placedetail.models.PlaceDetailInputData
import gal.xunta.arcamino.view.placedetail.models.PlaceDetailModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

class PlaceDetailViewModel @Inject constructor(
    private val getPlaceResourcesUseCase: GetPlaceResourcesUseCase
) : BaseViewModel() {

    /**
     * Set only by initFlow, so a click handler that runs before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var place: Place
    private lateinit var currentLocation: Location
    private lateinit var placeLatLng: LatLng
    private lateinit var model: PlaceDetailModel
    /**
     * Stays empty until a fetch succeeds, so a nearby-place click before then finds nothing and
     * does nothing.
     */
    private var nearbyPlaces: List<Place> = listOf()

    fun initFlow(inputData: PlaceDetailInputData) {
        place = inputData.place
        currentLocation = inputData.currentLocation
        placeLatLng = LatLng(place.latitud, place.longitud)

        // Relative photo paths are completed with the photo host.
        val imageUrls = place.imagenes.orEmpty().mapNotNull { it.foto }.map {
            if (it.startsWith("http://") || it.startsWith("https://")) it else Constants.URL_PHOTOS_S + it
        }
        // Straight-line distance in metres, as a Float from Location.distanceTo.
        val distance = currentLocation.distanceTo(placeLatLng.toLocation())
        val address = getAddress(place.calle, place.numero, place.municipio)
        model = PlaceDetailModel(
            title = place.nombre.orEmpty(),
            description = place.descripcion.orEmpty(),
            address = address,
            typeId = place.tipo?.id,
            typeName = place.tipo?.titulo.orEmpty(),
            typeIconUrl = place.tipo?.iconoRedondo.orEmpty(),
            // For example 350 m, or 1.2 km from 1000 m up.
            distanceTo = if (distance < 1000) "${distance.toInt()} m"
            else String.format(Locale.getDefault(), "%.1f km", distance / 1000),
            imageUrls = imageUrls,
            showImages = imageUrls.isNotEmpty(),
            showPhone = !place.telefono.isNullOrBlank(),
            showEmail = !place.email.isNullOrBlank(),
            showWeb = !place.web.isNullOrBlank(),
            latLng = placeLatLng,
            mapConfig = MapConfig.Builder().latLng(placeLatLng).build(),
            // Name, address and the place's tourism page, leaving out the empty ones.
            shareContent = listOf(place.nombre, address, place.webTurgalicia)
                .filterNot { it.isNullOrBlank() }.joinToString("\n")
        )
        // SetupUI is sent before the fetch is launched, so the screen gets its model first.
        doEvent(Event.SetupUI(model))
        retrieveNearbyPlaces()
    }

    /**
     * Places of the app's types within 1 km of this one, without this one.
     */
    private fun retrieveNearbyPlaces() = viewModelScope.launch {
        // The radius is 1000, and (1..9).toList() passes the type ids 1 through 9.
        when (val resource = getPlaceResourcesUseCase(placeLatLng, 1000, (1..9).toList())) {
            is Resource.Success -> {
                // The place falls inside its own radius, so it is removed by id. If it was the
                // only result, the list is empty and the no-results message is shown instead.
                nearbyPlaces = resource.value.filter { it.id != place.id }
                if (nearbyPlaces.isEmpty()) {
                    doEvent(Event.ShowNoResults(getString(R.string.common_error_not_found)))
                } else {
                    doEvent(Event.ShowNearbyPlaces(nearbyPlaces))
                }
            }
            is Resource.Failure -> doEvent(Event.ShowError(getErrorViewModel(resource.type)))
        }
    }

    /**
     * Repeats the same search. nearbyPlaces is replaced only when the new search succeeds, so a
     * failure keeps the earlier list for nearby-place clicks.
     */
    fun didClickOnRetryNearbyPlaces() {
        retrieveNearbyPlaces()
    }

    fun didClickOnDial() {
        // This repeats the blank test behind the model's showPhone, so a click that still arrives
        // shows the not-found alert instead of opening the dialler.
        val phone = place.telefono
        if (phone.isNullOrBlank()) showNotAvailable() else doEvent(Event.OpenDial(phone))
    }

    fun didClickOnEmail() {
        val email = place.email
        // The place's name, or empty text when it is null, is sent as emailMessageBody.
        if (email.isNullOrBlank()) showNotAvailable()
        else doEvent(Event.OpenEmail(email, place.nombre.orEmpty()))
    }

    fun didClickOnWeb() {
        val web = place.web
        if (web.isNullOrBlank()) showNotAvailable() else doEvent(Event.OpenWeb(web))
    }

    /**
     * Directions start from the location given to initFlow, not from a new fix.
     */
    fun didClickOnHowToArrive() {
        doEvent(
            Event.OpenGoogleMaps(
                LatLng(currentLocation.latitude, currentLocation.longitude),
                placeLatLng
            )
        )
    }

    fun didClickOnShare() {
        // Sends the whole model, whose shareContent is the text to share, together with the share
        // menu title.
        doEvent(Event.OnShareClick(model, getString(R.string.menu_share)))
    }

    fun didClickOnNearbyPlace(id: Long) {
        // Only places from the last successful fetch can match, and an unknown id is ignored. The
        // same starting location is passed on to the next place.
        nearbyPlaces.firstOrNull { it.id == id }?.let {
            doEvent(Event.GoToNearbyPlace(it, currentLocation))
        }
    }

    private fun showNotAvailable() {
        doEvent(Event.ShowAlertMessage(getString(R.string.common_error_not_found)))
    }

    /**
     * Everything the fragment reacts to. Each case carries the data that its screen action needs.
     */
    sealed class Event : EventObserver {
        data class SetupUI(val model: PlaceDetailModel) : Event()
        data class ShowNearbyPlaces(val places: List<Place>) : Event()
        data class ShowNoResults(val description: String) : Event()
        data class ShowError(val errorViewModel: ErrorViewModel) : Event()
        data class ShowAlertMessage(val message: String) : Event()
        data class OnShareClick(val model: PlaceDetailModel, val title: String) : Event()
        data class OpenGoogleMaps(val startLatLng: LatLng, val destinationLatLng: LatLng) : Event()
        data class OpenDial(val phoneNumber: String) : Event()
        data class OpenEmail(val email: String, val emailMessageBody: String) : Event()
        data class OpenWeb(val url: String) : Event()
        data class GoToNearbyPlace(val place: Place, val currentLocation: Location) : Event()
    }
}
