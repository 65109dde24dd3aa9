/*
 * Robolectric tests of the AR+ tab. They start MainActivity with shadowed permissions, cameras and
 * GPS fixes, tap the AR+ navigation item, and then drive the ArPlusFragment, its ARCore session
 * and an ArGeoRenderer by hand. GL callbacks, dialogs and permission results are triggered
 * directly through Robolectric shadows. The top-level idle helper pumps the main looper while
 * background work finishes. The renderer tests depend on openArPlus running first: it grants both
 * permissions, adds camera "0" and places the user at USER before the activity starts.
 */
package gal.xunta.arcamino.arplus

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.hardware.camera2.CameraManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.opengl.GLSurfaceView
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.ar.core.Config
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.utils.AppPrefs
import gal.xunta.arcamino.view.arplus.ArPlusFragment
import gal.xunta.arcamino.view.arplus.ar.ArGeoRenderer
import gal.xunta.arcamino.view.arplus.ar.RenderAction
import gal.xunta.arcamino.view.arplus.ar.arcore.Render
import gal.xunta.arcamino.view.arplus.ar.models.RenderModel
import gal.xunta.arcamino.view.common.models.Action
import gal.xunta.arcamino.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ArPlusScreenTest {

    /**
     * The system services below are fetched once per test instance, and the tests change their
     * shadows to add or remove the camera, simulate fixes and toggle location.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)
    private val cameraManager = app.getSystemService(CameraManager::class.java)

    @Test
    fun arPlusTabRunsTheSessionDrawsTheRouteAndSavesTheChosenDistance() {
        val fragment = openArPlus()
        // openArPlus has already asserted that a session exists, so the !! cannot fail here.
        val session = fragment.arCoreSessionManager.session!!
        val binding = fragment.view.binding
        assertFalse(binding.errorView.isShown)
        // This is the starting far distance; the picker opened below also selects "100".
        assertEquals("100 m.", binding.tvDistanceToPlacesValue.text.toString())
        // The 42 points of the route's map line and the user's arrow.
        var map: GoogleMap? = null
        (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.ar_geo_map) as SupportMapFragment)
            .getMapAsync { map = it }
        // getMapAsync hands over the map through a posted callback, so the looper must run before
        // map is read.
        ShadowLooper.idleMainLooper()
        assertEquals(43, map!!.markers.size)

        // GL callbacks do not run here by themselves: they are called as the GLSurfaceView would.
        val glRenderer = GLSurfaceView::class.java.getDeclaredField("mRenderer")
            .apply { isAccessible = true }.get(binding.surfaceView) as GLSurfaceView.Renderer
        // The calls follow the GL thread's order: surface created, then sized to 320×470, then a
        // frame is drawn.
        glRenderer.onSurfaceCreated(null, null)
        glRenderer.onSurfaceChanged(null, 320, 470)
        glRenderer.onDrawFrame(null)
        // Lets work posted during the frame reach the views before the error view is checked.
        idle()
        assertFalse(binding.errorView.isShown)
        // The route's AR points lie about 37 m apart from the user's place on the first: three are within 100 m.
        assertEquals(3, session.allAnchors.size)

        // Tapping the distance row opens the picker dialog.
        binding.viewDistanceToPlaces.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val picker = findPicker(dialog.window!!.decorView)!!
        assertEquals(listOf("25", "50", "75", "100", "125", "150", "175", "200", "225", "250"), picker.displayedValues.toList())
        // The picker's values start at 1, so value 4 indexes "100" in displayedValues.
        assertEquals("100", picker.displayedValues[picker.value - 1])
        // Value 10 is the last entry, "250".
        picker.value = 10
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Saving runs as background work, so this waits (up to 5 s) for the label to change
        // instead of idling a fixed time.
        idle { binding.tvDistanceToPlacesValue.text.toString() == "250 m." }

        assertEquals("250 m.", binding.tvDistanceToPlacesValue.text.toString())
        // The choice is persisted in AppPrefs, so a new AppPrefs reads it back.
        assertEquals(250, AppPrefs(app).arFarMaxDrawnDistance)
        glRenderer.onDrawFrame(null)
        // With points about 37 m apart, 250 m reaches the points at 0, 37, … 222 m, which is seven
        // anchors; 100 m reached only 0, 37 and 74 m.
        assertEquals(7, session.allAnchors.size)

        // A new view of the same fragment runs its own session; the old one is closed with its view.
        val manager = fragment.arCoreSessionManager
        // commitNow runs synchronously. Detach destroys the fragment's view but keeps the
        // fragment, and attach then builds a fresh view.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        idle()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        idle()
        // The manager captured before the detach lost its session when its view was destroyed.
        assertNull(manager.session)
        assertNotNull(fragment.arCoreSessionManager.session)
    }

    @Test
    fun refusedPermissionsAreAskedForThenExplainedWithAWayToTheAppSettings() {
        // No permissions are granted here, so the app requests them on start.
        val activity = startApp()
        // Answers the request made at start-up, before AR+ is opened.
        refusePermissions(activity)
        activity.findViewById<View>(R.id.navigation_ar_plus).performClick()
        idle()
        val fragment = arPlusFragment(activity)
        // Without the permissions, no ARCore session is created.
        assertNull(fragment.arCoreSessionManager.session)

        // Once refused, Android has the app explain why it asks.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        // This second request comes after the first refusal and is refused as well.
        refusePermissions(activity)
        idle()

        // Child 2 of the error view holds the message and child 3 the settings action.
        val error = fragment.view.binding.errorView
        assertEquals(app.getString(R.string.ar_geo_error_permission_camera_location), error.text(2))
        assertEquals(app.getString(R.string.ar_geo_message_go_to_settings), error.text(3))
        // Tapping the action starts the app-details settings screen and hides the error view.
        error.getChildAt(3).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertFalse(error.isShown)
    }

    /** Answers the system's pending request for the camera and location permissions with a refusal. */
    private fun refusePermissions(activity: MainActivity) {
        // generateSequence drains the activity's started-for-result intents until it reaches null;
        // first skips any other intents and throws if no permission request is queued.
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
            .first { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        val names = request.getStringArrayExtra(EXTRA_PERMISSION_NAMES)!!
        // The request must name the camera first, then fine location.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION), names.toList())
        // Delivers the answer as the system's permission screen would: RESULT_OK, carrying the
        // requested names and a DENIED result for each one.
        shadowOf(activity).receiveResult(
            request, Activity.RESULT_OK,
            Intent().putExtra(EXTRA_PERMISSION_NAMES, names)
                .putExtra(EXTRA_PERMISSION_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_DENIED })
        )
    }

    @Test
    fun rendererDetachesTheModelsLeftBehindAsTheUserWalks() {
        val fragment = openArPlus()
        val activity = fragment.requireActivity()
        // This renderer is separate from the one the fragment installed, but it works on the
        // fragment's session.
        val renderer = ArGeoRenderer(fragment, activity)
        val render = Render(GLSurfaceView(activity), renderer, activity.assets)
        renderer.onSurfaceCreated(render)
        // Models at the user's place and 60 m and 140 m north of it.
        renderer.updateModels(listOf(0.0, 60.0, 140.0).map { RenderModel.newInstance(LatLng(USER.latitude + it / METRES_PER_DEGREE, USER.longitude)) })
        val session = fragment.arCoreSessionManager.session!!
        // The test reads metres north as the negated z translation, element 14 of the column-major
        // 4×4 pose matrix, rounded to whole metres.
        fun anchoredNorth() = session.allAnchors.map {
            val matrix = FloatArray(16)
            it.pose.toMatrix(matrix, 0)
            Math.round(-matrix[14])
        }.sorted()

        renderer.setFarMaxDrawnDistance(100f)
        renderer.onDrawFrame(render)
        // At 100 m the models at 0 and 60 m are anchored; the model at 140 m is out of reach.
        assertEquals(listOf(0, 60), anchoredNorth())

        // The user walks 100 m north: the models within 50 m of the new pose are the ones drawn.
        renderer.setFarMaxDrawnDistance(50f)
        // Time 2 follows the first fix's time 1, so this becomes the newer location.
        locate(USER.latitude + 100 / METRES_PER_DEGREE, USER.longitude, 2)
        renderer.onDrawFrame(render)
        // From 100 m north, the model at 0 m is 100 m away and dropped, while the models at 60 and
        // 140 m are each 40 m away.
        assertEquals(listOf(60, 140), anchoredNorth())
    }

    @Test
    fun rendererReportsEachFailureOnceUntilTheEarthTracksAgain() {
        val fragment = openArPlus()
        val activity = fragment.requireActivity()
        val actions = mutableListOf<Action>()
        // The callback records every action the renderer reports, in order.
        val renderer = ArGeoRenderer(fragment, activity) { actions += it }
        val session = fragment.arCoreSessionManager.session!!

        // The system resources' assets lack the app's model files, so this first surface set-up
        // reports ReadAssetsFailure; the second Render uses the activity's assets.
        renderer.onSurfaceCreated(Render(GLSurfaceView(activity), renderer, Resources.getSystem().assets))
        val render = Render(GLSurfaceView(activity), renderer, activity.assets)
        renderer.onSurfaceCreated(render)
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivityManager.activeNetworkInfo
        val connectivity = shadowOf(connectivityManager)
        // With no active network, two frames still give a single NetworkFailure.
        connectivity.setActiveNetworkInfo(null)
        repeat(2) { renderer.onDrawFrame(render) }
        connectivity.setActiveNetworkInfo(network)
        // Two frames with location disabled likewise give a single LocationFailure.
        shadowOf(locationManager).setLocationEnabled(false)
        repeat(2) { renderer.onDrawFrame(render) }
        shadowOf(locationManager).setLocationEnabled(true)
        renderer.onDrawFrame(render)
        // Removing camera "0" makes the next frame fail with CameraNotAvailableFailure; the camera
        // is added back afterwards.
        shadowOf(cameraManager).removeCamera("0")
        renderer.onDrawFrame(render)
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        // Turning geospatial mode off makes the last frame report DisabledArFailure.
        session.configure(session.config.apply { geospatialMode = Config.GeospatialMode.DISABLED })
        renderer.onDrawFrame(render)

        assertEquals(
            listOf(
                RenderAction.ReadAssetsFailure, RenderAction.NetworkFailure, RenderAction.LocationFailure,
                RenderAction.CameraNotAvailableFailure, RenderAction.DisabledArFailure,
            ),
            actions
        )
    }

    /** Starts the app with both permissions granted, a camera and the user at the route's first AR point, and taps AR+. */
    private fun openArPlus(): ArPlusFragment {
        // Permissions, the camera and the first fix are set before the activity starts, so the app
        // finds them at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        locate(USER.latitude, USER.longitude, 1)
        val activity = startApp()
        activity.findViewById<View>(R.id.navigation_ar_plus).performClick()
        idle()
        return arPlusFragment(activity).also { fragment ->
            assertNotNull(fragment.arCoreSessionManager.session)
            // The distance label fills only after background work reads the stored value, so the
            // helper waits for it.
            idle { fragment.view.binding.tvDistanceToPlacesValue.text.isNotEmpty() }
        }
    }

    private fun startApp(): MainActivity {
        // The package's launch intent plus the LAUNCHER category starts MainActivity as the home
        // screen would.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addCategory(Intent.CATEGORY_LAUNCHER)
        // setup() drives the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }

    /**
     * The nav host's primary navigation fragment is the destination on screen.
     */
    private fun arPlusFragment(activity: MainActivity) = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as ArPlusFragment

    /**
     * Each call feeds the location shadow a GPS fix carrying the given time.
     */
    private fun locate(latitude: Double, longitude: Double, time: Long) = shadowOf(locationManager).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude; it.time = time }
    )

    /**
     * Depth-first search that returns the first NumberPicker in the view tree, or null if there is
     * none.
     */
    private fun findPicker(view: View): NumberPicker? = when (view) {
        is NumberPicker -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPicker(view.getChildAt(it)) }
        else -> null
    }

    private fun ViewGroup.text(child: Int) = (getChildAt(child) as TextView).text.toString()

    private companion object {
        // The user's starting place; openArPlus puts the first fix here.
        val USER = LatLng(42.237750, -8.723950)
        // Metres per degree of latitude on a sphere of radius 6371 km: 2π·6371000 / 360 ≈ 111195.
        const val METRES_PER_DEGREE = 111195.0
        // Intent extra keys the permission request and result intents use for the names and grant
        // results.
        const val EXTRA_PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val EXTRA_PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }
}

/** Runs the main looper while the IO work it waits for ends: until [done] within 5 s, or for 0.2 s. */
internal fun idle(done: (() -> Boolean)? = null) {
    // Each round takes about 10 ms, so 20 rounds last about 0.2 s and 500 rounds about 5 s.
    repeat(if (done == null) 20 else 500) {
        ShadowLooper.idleMainLooper()
        // The check comes after idling, so callbacks posted when background work finishes have
        // already run.
        if (done?.invoke() == true) return
        // The sleep gives background threads time to post their results.
        Thread.sleep(10)
    }
}
