/*
 * Drives an AR screen by turning user callbacks and use-case results into Event objects that the
 * view observes through doEvent. initFlow starts loading the saved far draw distance and asks for
 * UI setup. didInitAr then loads the route, converts its map and AR parts into marker and render
 * models, and emits ShowArView. The distance picker offers a fixed list of allowed distances, and
 * a selection stores the new value and re-emits ShowArView with the models already built. Session
 * failures and render actions map to error events with localized strings.
 */
package gal.xunta.arcamino.view.arplus

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope

import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException

import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.Constants
import gal.xunta.arcamino.common.MapMarkerModel
import gal.xunta.arcamino.domain.base.FailureError
import gal.xunta.arcamino.domain.base.Resource
import gal.xunta.arcamino.domain.models.Route
import gal.xunta.arcamino.domain.usecases.GetArFarMaxDrawnDistanceUseCase
import gal.xunta.arcamino.domain.usecases.GetRouteUseCase
import gal.xunta.arcamino.domain.usecases.SetArFarMaxDrawnDistanceUseCase
import gal.xunta.arcamino.view.arplus.ar.RenderAction
import gal.xunta.arcamino.view.arplus.ar.exceptions.PermissionException
import gal.xunta.arcamino.view.arplus.ar.models.RenderModel
import gal.xunta.arcamino.view.common.base.BaseViewModel
import gal.xunta.arcamino.view.common.base.EventObserver
import gal.xunta.arcamino.view.common.models.Action
import gal.xunta.arcamino.view.common.models.ErrorViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

class ArPlusViewModel @Inject constructor(
    private val getArFarMaxDrawnDistanceUseCase: GetArFarMaxDrawnDistanceUseCase,
    private val setArFarMaxDrawnDistanceUseCase: SetArFarMaxDrawnDistanceUseCase,
    private val getRouteUseCase: GetRouteUseCase
): BaseViewModel() {

    /**
     * Distance in meters, shown with an "m." suffix. It stays 0 until the coroutine started by
     * retrieveArMaxDrawDistance assigns the stored value, so a ShowArView emitted before then
     * carries 0.
     */
    private var arFarMaxDrawnDistance: Int = 0

    /**
     * Filled by showArView and reused by setArFarMaxDrawDistance, so a distance change before the
     * route loads emits empty lists.
     */
    private var mapMarkerModelList: List<MapMarkerModel> = listOf()

    private var renderModelList: List<RenderModel> = listOf()

    /**
     * Ten allowed distances from 25 to 250 in steps of 25; positions 0 to 9 are the only indices
     * didSelectArFarMaxDrawDistancePosition can read without throwing.
     */
    private val arFarMaxDrawnDistanceValues = arrayOf(25, 50, 75, 100, 125, 150, 175, 200, 225, 250)

    @SuppressLint("CheckResult")
    private fun retrieveArMaxDrawDistance() = viewModelScope.launch {
            // Takes .value from the use case result and overwrites whatever distance is current at
            // that moment.
            arFarMaxDrawnDistance = getArFarMaxDrawnDistanceUseCase().value
    }

    @SuppressLint("CheckResult")
    private fun setArFarMaxDrawDistance() = viewModelScope.launch {
        // Stores first, then emits in the same coroutine, so the view is rebuilt only after the
        // store call returns.
        setArFarMaxDrawnDistanceUseCase(arFarMaxDrawnDistance)

        // Reuses the cached marker and render lists; for example, a distance of 75 gives 75.0f and
        // the label "75 m.".
        doEvent(Event.ShowArView(mapMarkerModelList, renderModelList, arFarMaxDrawnDistance.toFloat(), "${arFarMaxDrawnDistance} m."))
    }

    private fun retrieveRoute() = viewModelScope.launch {

        val resource = getRouteUseCase()
        // A result that is neither Success nor Failure matches no branch and emits nothing.
        if (resource is Resource.Success) {

            showArView(resource.value)
        }
        else if (resource is Resource.Failure) {
            // Missing-file and parse failures show the same KML message, network failures get the
            // retry-style error, and every other failure type shows a generic error view and is
            // also passed to handleError.
            when (resource.type) {
                is FailureError.FileDirNotFound -> doEvent(Event.ShowNoInteractionError(getString(R.string.toast_unable_parse_kml)))
                is FailureError.FailedToParseKml -> doEvent(Event.ShowNoInteractionError(getString(R.string.toast_unable_parse_kml)))
                is FailureError.Network -> showNetworkError()
                else -> {
                    doEvent(Event.ShowError(getErrorViewModel(resource.type)))
                    handleError(resource)
                }
            }
        }
    }

    private fun showArView(route: Route) {

        // Replaces the cached lists rather than appending, so a second route load discards the
        // earlier models.
        mapMarkerModelList = route.routeMap.map { MapMarkerModel.newInstance(it) }

        renderModelList = route.routeAr.map { RenderModel.newInstance(it) }

        doEvent(Event.ShowArView(mapMarkerModelList, renderModelList, arFarMaxDrawnDistance.toFloat(), "${arFarMaxDrawnDistance} m."))
    }


    private fun requestLocationPermissions() = doEvent(Event.RequestLocationPermissions)

    private fun showNetworkError() {
        // Strings are resolved here so the event carries ready-to-show text for the description
        // and the retry action.
        val description = getString(R.string.common_error_network_body)
        val actionTitle = getString(R.string.common_retry_action)
        doEvent(Event.ShowNetworkError(description, actionTitle))
    }

    fun initFlow() {
        retrieveArMaxDrawDistance() // to show on didClickOnViewDistanceToPlaces
        doEvent(Event.SetupUI)
    }

    fun didInitAr() {
        retrieveRoute()
    }

    /**
     * Only a denial triggers another request; a grant emits nothing here.
     */
    fun didGrantedLocationPermissions(granted: Boolean) {
        if (!granted) {
            requestLocationPermissions()
        }
    }

    fun didShouldShowRequestPermissionRationale() {

        val rationaleMessage = getString(R.string.ar_geo_error_permission_camera_location)
        val actionTitle = getString(R.string.ar_geo_message_go_to_settings)
        doEvent(Event.ShowRequestPermissionRationale(rationaleMessage, actionTitle))
    }

    /**
     * Retry asks for permissions again rather than reloading the route.
     */
    fun didClickOnRetry() = requestLocationPermissions()

    fun didClickOnViewDistanceToPlaces() {
        // Turns the numbers into strings so the current distance is found by text comparison.
        val distances = arFarMaxDrawnDistanceValues.map { it.toString() }.toTypedArray()
        // Example: a distance of 50 is at index 1, so selectedIndex is 2; a value not in the list,
        // such as the initial 0, gives -1 + 1 = 0.
        val selectedIndex = distances.indexOf(arFarMaxDrawnDistance.toString()) + 1
        doEvent(Event.OpenArMaxDrawnDistanceSelector(distances, selectedIndex))
    }

    fun didSelectArFarMaxDrawDistancePosition(index: Int) {
        // An index outside 0..9 throws ArrayIndexOutOfBoundsException before anything is stored or
        // emitted.
        arFarMaxDrawnDistance = arFarMaxDrawnDistanceValues[index]
        setArFarMaxDrawDistance()
    }

    fun didFailCreateArSession(exception: Exception) {

        // PermissionException goes back to the permission request. The declined-installation case
        // carries the store link for AR services, and any unmatched exception shows a generic
        // message with the exception's toString appended.
        when (exception) {
            is PermissionException -> requestLocationPermissions()
            is CameraNotAvailableException -> doEvent(Event.ShowNoInteractionError(getString(R.string.ar_geo_error_camera_not_available)))
            is UnavailableApkTooOldException -> doEvent(Event.ShowNoInteractionError(getString(R.string.ar_geo_error_apk_too_old)))
            is UnavailableSdkTooOldException -> doEvent(Event.ShowNoInteractionError(getString(R.string.ar_geo_error_sdk_too_old)))
            is UnavailableDeviceNotCompatibleException -> doEvent(Event.ShowNoInteractionError(getString(R.string.ar_geo_error_device_not_compatible)))
            is UnavailableUserDeclinedInstallationException -> doEvent(Event.ShowInstallationArServicesError(
                getString(R.string.ar_geo_error_user_declined_installation),
                getString(R.string.ar_geo_message_install_ar_services),
            Constants.URL_GOOGLE_PLAY_SERVICES_AR
            ))
            else -> doEvent(Event.ShowNoInteractionError(getString(R.string.ar_geo_error_unknown_else)  + " " + exception.toString() + " "))
        }
    }

    fun didReceiveAction(action: Action) {
        // Only the five RenderAction cases listed produce an event; any other Action falls through
        // silently.
        when (action) {
            is RenderAction.NetworkFailure -> showNetworkError()
            is RenderAction.LocationFailure -> doEvent(Event.ShowDisabledLocationError(getString(R.string.ar_geo_alert_message), getString(R.string.ar_geo_action_go_to_enable_location_access)))
            is RenderAction.DisabledArFailure -> doEvent(Event.ShowNoInteractionError(getString(R.string.ar_geo_action_unable_to_init)))
            is RenderAction.ReadAssetsFailure -> doEvent(Event.ShowNoInteractionError(getString(R.string.ar_geo_error_require_asset_file)))
            is RenderAction.CameraNotAvailableFailure -> doEvent(Event.ShowNoInteractionError(getString(R.string.ar_geo_error_camera_not_available)))
        }
    }

    fun didGrantedLocationPermissions() {}

    /**
     * Objects carry no data, while data classes carry already-localized strings or built models,
     * so the view needs no resource lookups of its own.
     */
    sealed class Event: EventObserver {
        object SetupUI: Event()
        object HideError: Event()
        object RequestLocationPermissions: Event()
        /**
         * displayValueAtPosition receives the selectedIndex computed in
         * didClickOnViewDistanceToPlaces.
         */
        data class OpenArMaxDrawnDistanceSelector(val distanceStrings: Array<String>, val displayValueAtPosition: Int) : Event()
        data class ShowArView(val mapMarkerModels: List<MapMarkerModel>,
                              val renderModels: List<RenderModel>,
                              val arFarMaxDrawnDistance: Float,
                              val messageDistanceToPlaces: String
        ) : Event()
        data class ShowNoResultsError(val description: String): Event()
        data class ShowRetrievingTourismResourcesError(val errorViewModel: ErrorViewModel): Event()
        data class ShowNoInteractionError(val description: String): Event()
        data class ShowNetworkError(val description: String, val actionTitle: String): Event()
        data class ShowRequestPermissionRationale(val rationaleMessage: String, val actionTitle: String): Event()
        data class ShowDisabledLocationError(val description: String, val actionTitle: String): Event()
        data class ShowInstallationArServicesError(val description: String,
                                                   val actionTitle: String,
                                                   val playStoreUrl: String): Event()
        data class ShowError(val errorViewModel: ErrorViewModel): Event()
    }
}
