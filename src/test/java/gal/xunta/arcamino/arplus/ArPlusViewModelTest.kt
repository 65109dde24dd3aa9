/*
 * Robolectric tests of ArPlusViewModel wired to real use cases over AppPrefs and the KML route
 * data source. Emitted events are captured by collecting eventsFlow in viewModelScope into a list.
 * The test then calls didInitAr, didFailCreateArSession or didReceiveAction and pumps the main
 * looper with idle. One test feeds route files that cannot be read or parsed; the other maps each
 * session exception and RenderAction to the event the screen shows.
 */
package gal.xunta.arcamino.arplus

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import androidx.lifecycle.viewModelScope
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.di.accessors.DirectoryAccessor
import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor
import gal.xunta.arcamino.common.utils.AppPrefs
import gal.xunta.arcamino.data.datasources.ArFarMaxDrawnDistanceDataSource
import gal.xunta.arcamino.data.datasources.GetRouteFromKmlDataSource
import gal.xunta.arcamino.domain.models.KmlRoute
import gal.xunta.arcamino.domain.usecases.GetArFarMaxDrawnDistanceUseCase
import gal.xunta.arcamino.domain.usecases.GetRouteUseCase
import gal.xunta.arcamino.domain.usecases.SetArFarMaxDrawnDistanceUseCase
import gal.xunta.arcamino.view.arplus.ArPlusViewModel
import gal.xunta.arcamino.view.arplus.ArPlusViewModel.Event
import gal.xunta.arcamino.view.arplus.ar.RenderAction
import gal.xunta.arcamino.view.arplus.ar.exceptions.PermissionException
import gal.xunta.arcamino.view.common.base.EventObserver
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ArPlusViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPrefs(app)

    @Test
    fun aMissingOrUnparsableRouteFileShowsTheRouteError() {
        // Both route cases must end in this same single event.
        val message = Event.ShowNoInteractionError(app.getString(R.string.toast_unable_parse_kml))
        // With the Sanxenxo route selected, the AR route file cannot be read here.
        prefs.kmlRoute = KmlRoute.Sanxenxo
        assertEquals(listOf(message), routeEvents(app))

        prefs.kmlRoute = KmlRoute.Vigo
        // Builds a zip holding malformed KML under an assets/ entry named after the Vigo route's
        // AR file.
        val zip = File(app.cacheDir, "route.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("assets/" + KmlRoute.Vigo.fileAR))
            it.write("<kml><Document>no route</kml>".toByteArray())
        }
        // The no-argument AssetManager constructor and addAssetPath are deprecated; adding the zip
        // as an asset path serves its "assets/" entries as assets.
        @Suppress("DEPRECATION")
        val assets = AssetManager().apply { addAssetPath(zip.path) }
        // Only getAssets is overridden, so DirectoryAccessor reads the route from the zip while
        // everything else comes from the app.
        assertEquals(listOf(message), routeEvents(object : ContextWrapper(app) {
            override fun getAssets() = assets
        }))
    }

    /** What the screen shows once the AR session runs and the route is read through [context]'s assets. */
    private fun routeEvents(context: Context) = viewModel(context).let { viewModel ->
        viewModel.events().also {
            viewModel.didInitAr()
            idle { it.isNotEmpty() }
        }
    }

    @Test
    fun arCoreAndRendererFailuresShowTheirMessages() {
        val viewModel = viewModel()
        val events = viewModel.events()
        // Clears earlier events, triggers the cause and idles for 0.2 s; single() fails if no
        // event or more than one was emitted.
        fun shown(cause: () -> Unit): EventObserver {
            events.clear()
            cause()
            idle()
            return events.single()
        }
        fun message(id: Int) = Event.ShowNoInteractionError(app.getString(id))

        // A PermissionException leads to a new permission request rather than an error message.
        assertEquals(Event.RequestLocationPermissions, shown { viewModel.didFailCreateArSession(PermissionException()) })
        mapOf(
            CameraNotAvailableException() to R.string.ar_geo_error_camera_not_available,
            UnavailableApkTooOldException() to R.string.ar_geo_error_apk_too_old,
            UnavailableSdkTooOldException() to R.string.ar_geo_error_sdk_too_old,
            UnavailableDeviceNotCompatibleException() to R.string.ar_geo_error_device_not_compatible,
        ).forEach { (exception, id) -> assertEquals(message(id), shown { viewModel.didFailCreateArSession(exception) }) }
        assertEquals(
            Event.ShowInstallationArServicesError(
                app.getString(R.string.ar_geo_error_user_declined_installation),
                app.getString(R.string.ar_geo_message_install_ar_services),
                "https://play.google.com/store/apps/details?id=com.google.ar.core",
            ),
            shown { viewModel.didFailCreateArSession(UnavailableUserDeclinedInstallationException()) }
        )
        val other = IllegalStateException("no session")
        // Other exceptions show the unknown-error text followed by a space, the exception's
        // toString and a trailing space.
        assertEquals(
            Event.ShowNoInteractionError(app.getString(R.string.ar_geo_error_unknown_else) + " " + other + " "),
            shown { viewModel.didFailCreateArSession(other) }
        )

        // Network failures show an error with a retry action, and location failures one that leads
        // to the location settings.
        assertEquals(
            Event.ShowNetworkError(app.getString(R.string.common_error_network_body), app.getString(R.string.common_retry_action)),
            shown { viewModel.didReceiveAction(RenderAction.NetworkFailure) }
        )
        assertEquals(
            Event.ShowDisabledLocationError(app.getString(R.string.ar_geo_alert_message), app.getString(R.string.ar_geo_action_go_to_enable_location_access)),
            shown { viewModel.didReceiveAction(RenderAction.LocationFailure) }
        )
        mapOf(
            RenderAction.DisabledArFailure to R.string.ar_geo_action_unable_to_init,
            RenderAction.ReadAssetsFailure to R.string.ar_geo_error_require_asset_file,
            RenderAction.CameraNotAvailableFailure to R.string.ar_geo_error_camera_not_available,
        ).forEach { (action, id) -> assertEquals(message(id), shown { viewModel.didReceiveAction(action) }) }
    }

    private fun viewModel(context: Context = app): ArPlusViewModel {
        // One data source backs both the get and set use cases, so a saved distance is read back
        // by the getter.
        val distance = ArFarMaxDrawnDistanceDataSource(prefs)
        return ArPlusViewModel(
            GetArFarMaxDrawnDistanceUseCase(distance),
            SetArFarMaxDrawnDistanceUseCase(distance),
            GetRouteUseCase(GetRouteFromKmlDataSource(DirectoryAccessor(context), prefs)),
        ).apply { resourcesAccessor = ResourcesAccessor(app) }
    }

    /**
     * Collection is launched in viewModelScope, so events land in the returned list as the main
     * looper runs.
     */
    private fun ArPlusViewModel.events() = mutableListOf<EventObserver>().also { events ->
        viewModelScope.launch { eventsFlow.collect { events += it } }
    }
}
