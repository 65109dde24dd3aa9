/*
 * Exercises the Map tab of the running app through AppDriver, with a local places server started
 * by TestPlacesServer where nearby places are needed. The tests cover the route and
 * point-of-interest markers, the loading view and the location-off warning, following the user on
 * each fix and orientation reading, opening a place from its info window, the centering buttons
 * and layer dialog, and the off-route warning and the spacing of places requests. Places are told
 * apart from other markers by a Place tag, while the route end markers have no title. A new
 * GoogleMap is made whenever the map page's view is rebuilt, so after navigating back the map is
 * fetched again.
 */
package gal.xunta.arcamino.map

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.UrlTileProvider
import com.google.android.material.tabs.TabLayout
import gal.xunta.android.arqmobwsandroid.model.response.domain.Place
import gal.xunta.arcamino.R
import gal.xunta.arcamino.TestPlacesServer
import gal.xunta.arcamino.view.map.MapFragment
import gal.xunta.arcamino.view.placedetail.models.PlaceDetailInputData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MapTabTest {

    /**
     * Titles of markers tagged with a Place, as a set so order and duplicates don't matter.
     */
    private fun GoogleMap.places() = markers.filter { it.tag is Place }.map { it.title }.toSet()

    @Test
    fun mapPageDrawsRouteAndPoisFollowsTheUserAndOpensANearbyPlace() {
        // Started before the app, so it is up when places are first requested.
        TestPlacesServer.start()
        val d = AppDriver()
        val tabs = d.arMap.requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals(
            listOf(R.string.btn_select_map, R.string.btn_select_ar).map { d.app.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        var map = d.map()
        // The single polyline is the route; its first and last points also anchor the two untitled
        // markers checked next.
        val line = map.polylines.single().points
        assertEquals(42, line.size)
        // Start and end markers, then the 12 points of interest of poi_vigo.csv.
        assertEquals(listOf(line.first(), line.last()), map.markers.filter { it.title == null }.map { it.position })
        assertEquals(12, map.markers.count { it.title != null })
        val poi = map.markers.single { it.title == "Café Bar O Peirao" }
        assertEquals(LatLng(42.1189, -8.8472), poi.position)
        assertEquals("Rúa Ventura Misa 12", poi.snippet)
        // No fix yet with location on: no warning, and the loading view stays until the first fix.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, d.mapView<View>(R.id.loading_view).visibility)

        d.fix(42.2377, -8.7238)
        assertEquals(View.GONE, d.mapView<View>(R.id.loading_view).visibility)
        // The user marker is added after the route and point-of-interest markers, so it is last in
        // the list.
        val user = map.markers.last()
        assertEquals(LatLng(42.2377, -8.7238), user.position)
        assertEquals(LatLng(42.2377, -8.7238), map.cameraPosition.target)
        // Following the user sets zoom 18 and tilt 50.
        assertEquals(18f, map.cameraPosition.zoom)
        assertEquals(50f, map.cameraPosition.tilt)
        d.turn(90.4f)
        // An azimuth of 90.4 gives a rotation and bearing of exactly 90.
        assertEquals(90f, user.rotation)
        assertEquals(90f, map.cameraPosition.bearing)
        // The places server's places within 1 km.
        assertEquals(7, map.places().size)
        assertTrue("Auditorio Mar de Vigo" in map.places())

        // Clicks the marker's icon and then its info window, which navigates to place detail.
        d.openInfoWindow(map, map.markers.single { it.title == "Museo de Arte Contemporánea" })
        val nav = d.activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.navigation_place_detail, nav.currentDestination!!.id)
        // The place and the current fix are passed as the inputData argument.
        val input = nav.currentBackStackEntry!!.arguments!!.getParcelable<PlaceDetailInputData>("inputData")!!
        assertEquals("Museo de Arte Contemporánea", input.place.nombre)
        assertEquals(42.2377, input.currentLocation.latitude, 0.0)

        // Back on the map page, its new map gets the route, the user and the places again.
        d.activity.onBackPressedDispatcher.onBackPressed()
        d.idle()
        // The earlier map object belongs to the destroyed view, so the new one is read.
        map = d.map()
        d.fix(42.2378, -8.7238)
        d.turn(0f)
        assertEquals(42, map.polylines.single().points.size)
        // The user marker is the last one with neither title nor tag, since it is added after the
        // route ends.
        assertEquals(LatLng(42.2378, -8.7238), map.markers.last { it.title == null && it.tag == null }.position)
        assertEquals(7, map.places().size)
    }

    @Test
    fun withLocationOffTheMapWarnsAndShowsTheRoute() {
        val d = AppDriver(locationOn = false)
        // With location off a toast reports no location, and the loading view is hidden at once
        // instead of waiting for a fix.
        assertEquals(d.app.getString(R.string.error_no_location), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, d.mapView<View>(R.id.loading_view).visibility)
        assertEquals(42, d.map().polylines.single().points.size)
    }

    @Test
    fun aFixBeforeTheMapIsReadyLeavesTheMarkerToTheNextFix() {
        // A bare FragmentActivity hosts MapFragment alone, without MainActivity or navigation.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = MapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val locationManager = app.getSystemService(LocationManager::class.java)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 42.2377; longitude = -8.7238 }
        // The fix goes straight to the page's registered listeners before the map has been
        // fetched; the same fix is then simulated a second time.
        shadowOf(locationManager).locationUpdateListeners.forEach { it.onLocationChanged(fix) }
        ShadowLooper.idleMainLooper()
        shadowOf(locationManager).simulateLocation(fix)
        ShadowLooper.idleMainLooper()
        var map: GoogleMap? = null
        (page.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        ShadowLooper.idleMainLooper()
        // After the second fix the map holds a marker at that position.
        assertTrue(map!!.markers.any { it.position == LatLng(42.2377, -8.7238) })
    }

    @Test
    fun buttonsSwitchBetweenUserAndRouteAndTheLayerDialogSetsTheMap() {
        val d = AppDriver()
        val map = d.map()
        d.fix(42.2377, -8.7238)
        val centerUser = d.mapView<View>(R.id.btn_center_user)
        // While following the user, the center-on-user button is disabled.
        assertFalse(centerUser.isEnabled)

        d.mapView<View>(R.id.btn_center_route).performClick()
        val route = map.cameraPosition
        // Centering on the route puts the camera midway between the route's west and east
        // longitudes, (-8.84955 + -8.6096) / 2 = -8.729575, zoomed out below 18.
        assertEquals((-8.84955 - 8.6096) / 2, route.target.longitude, 1e-4)
        assertTrue(route.zoom < 18)
        assertTrue(centerUser.isEnabled)
        d.fix(42.2380, -8.7240)
        // Once centered on the route, new fixes no longer move the camera.
        assertEquals(route.target, map.cameraPosition.target)

        centerUser.performClick()
        d.fix(42.2381, -8.7241)
        // After center-on-user the next fix moves the camera again, and the button is disabled
        // again.
        assertEquals(LatLng(42.2381, -8.7241), map.cameraPosition.target)
        assertFalse(centerUser.isEnabled)

        // Opens the layer dialog, checks its items are the map_layer array in order, and picks one
        // by index.
        fun choose(which: Int) {
            d.mapView<View>(R.id.btn_choose_layers).performClick()
            val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            assertEquals(d.app.resources.getStringArray(R.array.map_layer).toList(), dialog.items.map { it.toString() })
            dialog.clickOnItem(which)
            d.idle()
        }
        choose(2)
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
        assertTrue(map.tileOverlays.none { it.isVisible })
        choose(0)
        // Item 0 shows an OpenStreetMap tile overlay over an empty base map.
        assertEquals(GoogleMap.MAP_TYPE_NONE, map.mapType)
        val tiles = map.tileOverlays.single { it.isVisible }.tileProvider as UrlTileProvider
        // For x=1, y=2, zoom=3 the URL puts zoom first, then x and y; the subdomain is one of a, b
        // or c.
        assertTrue(tiles.getTileUrl(1, 2, 3).toString().matches(Regex("https://[abc]\\.tile\\.openstreetmap\\.de/tiles/osmde/3/1/2\\.png")))
        choose(3)
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType)
        assertTrue(map.tileOverlays.none { it.isVisible })
        choose(1)
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)
    }

    @Test
    fun tooFarWarningAndOnePlacesRequestPer500Metres() {
        TestPlacesServer.start()
        val d = AppDriver()
        val map = d.map()
        val warning = d.mapView<View>(R.id.tv_navigation_warning)
        // Due west of the route's start (42.11862, -8.84955), away from every other point.
        d.fix(42.11862, -8.84955 - 45 / 82570.0)
        assertEquals(View.GONE, warning.visibility)
        d.fix(42.11862, -8.84955 - 55 / 82570.0)
        assertEquals(View.VISIBLE, warning.visibility)

        // Moves the user north along longitude -8.7745, then sends an orientation reading and
        // returns the places shown after any request it starts.
        fun placesAt(latitude: Double): Set<String?> {
            d.fix(latitude, -8.7745)
            d.turn(0f)
            return map.places()
        }
        assertEquals(setOf("Praia de Samil"), placesAt(42.2116))
        // 300 m on, Museo do Mar would be within 1 km, but no request is sent.
        assertEquals(setOf("Praia de Samil"), placesAt(42.2143))
        // At 42.2170, 0.0054 degrees north of the first request point, a new request is sent and
        // adds Museo do Mar.
        assertEquals(setOf("Praia de Samil", "Museo do Mar"), placesAt(42.2170))
    }
}
