/*
 * Starts MainActivity from the launcher intent with the chosen permissions and location switch,
 * then reaches into the Map tab to read its GoogleMap, views and markers and to feed it location
 * fixes and orientation readings. Order matters: permissions and the location state are set inside
 * the controller's initializer before the activity is built, and init idles the looper once
 * afterwards. Each helper that acts on the app ends with idle(), so posted work has run before the
 * caller asserts.
 */
package gal.xunta.arcamino.map

import android.Manifest
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import gal.xunta.android.arqmobwsandroid.services.AmHttpClient
import gal.xunta.arcamino.R
import gal.xunta.arcamino.view.armap.ArMapFragment
import gal.xunta.arcamino.view.main.MainActivity
import gal.xunta.arcamino.view.map.MapFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/** Starts the app from its launcher intent, with the permissions and location setting given, and drives the Map tab. */
class AppDriver(granted: Boolean = true, locationOn: Boolean = true) {
    val app: Application = RuntimeEnvironment.getApplication()
    val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Permissions and the location switch are set before buildActivity, so they are in place from
     * the activity's first lifecycle call.
     */
    val controller = run {
        if (granted) shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(locationManager).setLocationEnabled(locationOn)
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    }
    /**
     * Read through the controller each time it is used.
     */
    val activity: MainActivity get() = controller.get()

    init {
        idle()
    }

    /**
     * Advances the main looper's clock by the given seconds, so delayed messages within that span
     * run too.
     */
    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The current Map tab host: the NavHostFragment's primary navigation fragment; the cast fails
     * when another destination is current.
     */
    val arMap: ArMapFragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ArMapFragment

    /**
     * First child fragment of type T under the Map tab; first() throws NoSuchElementException if
     * there is none.
     */
    inline fun <reified T : Fragment> page(): T = arMap.childFragmentManager.fragments.filterIsInstance<T>().first()

    fun <T : View> mapView(id: Int): T = page<MapFragment>().requireView().findViewById(id)

    /** The map the map page shows now (a new one each time its view is made). */
    fun map(): GoogleMap {
        // getMapAsync answers on the main looper, so idle() must run before map is read; the !!
        // fails if no map arrived.
        var map: GoogleMap? = null
        (page<MapFragment>().childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        idle()
        return map!!
    }

    fun fix(latitude: Double, longitude: Double) {
        // simulateLocation hands the fix to the location listeners registered with the shadow
        // manager, stamped with the current time.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = System.currentTimeMillis()
        })
        idle()
    }

    /** An orientation reading; waits for any places request it starts. */
    fun turn(azimuth: Float) {
        // For an orientation reading the first value is the azimuth; the other two are zero.
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(azimuth, 0f, 0f)).setTimestamp(1).build()
        )
        // Polls up to 100 times, 50 ms apart, about 5 seconds in all, while the shared HTTP client
        // has calls running, then idles so their results reach the map.
        val dispatcher = AmHttpClient.getHttpClient().dispatcher
        for (i in 0 until 100) if (dispatcher.runningCallsCount() > 0) Thread.sleep(50)
        idle()
    }

    /** Taps the marker's icon on the map and then its info window. */
    fun openInfoWindow(map: GoogleMap, marker: Marker) {
        // The code takes the fragment view's ImageView children to be in map.markers order, and
        // single() requires exactly one TextView, the opened info window, after the marker click.
        val view = (page<MapFragment>().childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).view as ViewGroup
        fun children() = (0 until view.childCount).map { view.getChildAt(it) }
        children().filterIsInstance<ImageView>()[map.markers.indexOf(marker)].performClick()
        children().filterIsInstance<TextView>().single().performClick()
        idle()
    }
}
