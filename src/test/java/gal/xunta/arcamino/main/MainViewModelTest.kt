/*
 * Drives MainViewModel directly and records the events it emits for given permission and GPS
 * states. events() collects eventsFlow on the main dispatcher while a block runs, idles the looper
 * so emissions are delivered, then cancels the collector, so each call returns only the events of
 * its own block while the view model keeps its state between calls.
 */
package gal.xunta.arcamino.main

import android.Manifest
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor
import gal.xunta.arcamino.view.common.base.EventObserver
import gal.xunta.arcamino.view.main.MainViewModel
import gal.xunta.arcamino.view.main.MainViewModel.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** MainViewModel's permission and location decisions. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val style = R.style.StyleActionSettingsDialog
    /**
     * resourcesAccessor is assigned directly, wrapping the test application.
     */
    private val vm = MainViewModel().apply { resourcesAccessor = ResourcesAccessor(app) }
    /**
     * Expected event, compared with assertEquals, so the emitted event must equal it.
     */
    private val gpsDialog = Event.ShowAlertDialogGPS(style, app.getString(R.string.dialog_enable_location))

    private fun events(block: MainViewModel.() -> Unit): List<EventObserver> {
        val got = mutableListOf<EventObserver>()
        // Main.immediate starts collecting at once, before the block runs, so early emissions are
        // not missed.
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { vm.eventsFlow.collect { got += it } }
        vm.block()
        ShadowLooper.idleMainLooper()
        // The collection never ends on its own; cancelling stops it before returning.
        job.cancel()
        return got
    }

    @Test
    fun grantedAsksToTurnLocationOnOnlyWhenOffAndOnlyOnce() {
        assertEquals(emptyList<EventObserver>(), events { launchCameraAndLocationRequestPermission(hasPermissions = true, isGPSEnable = true) })
        assertEquals(listOf(gpsDialog), events { launchCameraAndLocationRequestPermission(hasPermissions = true, isGPSEnable = false) })
        // After the dialog was already asked for in the step above, asking again and a 16061
        // result with GPS still off emit nothing more.
        assertEquals(emptyList<EventObserver>(), events {
            showDialogForEnablingGPS(isGPSEnable = false)
            onActivityResultDialogGPS(requestCode = 16061, isGPSEnable = false)
        })
    }

    @Test
    fun onlyTheLocationSettingsResultCodeChecksLocationAgain() {
        // A request code other than 16061 is ignored even with GPS off.
        assertEquals(emptyList<EventObserver>(), events { onActivityResultDialogGPS(requestCode = 123, isGPSEnable = false) })
        // On a view model that has not shown it yet, a 16061 result with GPS off emits the dialog.
        assertEquals(listOf(gpsDialog), events { onActivityResultDialogGPS(requestCode = 16061, isGPSEnable = false) })
    }

    @Test
    fun aRefusalOnceBothPermissionsAreGrantedOffersNoAppSettings() {
        val refused = listOf(Manifest.permission.CAMERA)
        // With both permissions already granted, a refusal of camera emits no event.
        assertEquals(emptyList<EventObserver>(), events { onPermissionCameraAndLocationDenied(hasGrantedCameraAndLocationPermissions = true, perms = refused) })
    }
}
