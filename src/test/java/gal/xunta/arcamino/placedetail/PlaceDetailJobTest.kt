/*
 * Starts the app, navigates straight to the place detail destination with a hand-built Place and
 * location, and checks the screen against the local places server: header texts, contact buttons,
 * images, the detail map marker, the nearby places list, sharing, and opening a nearby place.
 * current() idles the looper and returns the fragment navigation made primary. waitFor() polls
 * until the nearby list gets an adapter or the error view shows, because the server's answer comes
 * in on another thread.
 */
package gal.xunta.arcamino.placedetail

import android.content.Intent
import android.location.Location
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import gal.xunta.android.arqmobwsandroid.model.response.domain.Photo
import gal.xunta.android.arqmobwsandroid.model.response.domain.Place
import gal.xunta.android.arqmobwsandroid.model.response.domain.Type
import gal.xunta.arcamino.R
import gal.xunta.arcamino.TestPlacesServer
import gal.xunta.arcamino.view.main.MainActivity
import gal.xunta.arcamino.view.placedetail.PlaceDetailFragment
import gal.xunta.arcamino.view.placedetail.models.PlaceDetailInputData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PlaceDetailJobTest {

    @Test
    fun opensThePlaceWithItsMapMarkerAndNearbyPlacesFromTheServer() {
        TestPlacesServer.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        ShadowLooper.idleMainLooper()
        // telefono is empty while email and web are set, which the button states checked below
        // depend on.
        val place = Place().apply {
            id = 101; nombre = "Fortaleza do Castro"; descripcion = "Fortaleza"; calle = "Rúa do Castro"; numero = "1"; municipio = "Vigo"
            latitud = 42.2336; longitud = -8.7243; telefono = ""; email = "castro@places.example"; web = "https://www.places.example/castro"
            tipo = Type().apply { id = 5; titulo = "Monumentos"; iconoRedondo = "" }
            imagenes = listOf(Photo().apply { foto = "/imaxes/vigo-castro.jpg" })
        }
        // 0.003 degrees of latitude north of the place, so the distance shown is in metres.
        val here = Location("").apply { latitude = 42.2366; longitude = -8.7243 }
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(R.id.navigation_place_detail, bundleOf("inputData" to PlaceDetailInputData(place, here)))
        val fragment = current(activity)
        val b = fragment.binding
        // Stops at either outcome; if neither comes within 10 seconds the asserts below fail
        // instead of the test hanging.
        waitFor { b.rvNearbyPlaces.adapter != null || b.errorView.visibility == View.VISIBLE }

        assertEquals("Fortaleza do Castro", b.tvTitle.text.toString())
        assertEquals("Rúa do Castro 1, Vigo", b.tvLocation.text.toString())
        assertEquals("Monumentos", b.tvPlaceType.text.toString())
        assertTrue(b.tvDistanceValue.text.toString(), b.tvDistanceValue.text.endsWith(" m"))
        // With no phone number the call action is disabled.
        assertFalse(b.viewCall.isEnabled)
        assertTrue(b.viewEmail.isEnabled && b.viewWeb.isEnabled)
        // With a photo the image pager shows and the empty-images view is hidden.
        assertEquals(View.VISIBLE, b.vpPlaceImages.visibility)
        assertEquals(View.GONE, b.ivEmptyImages.visibility)
        var map: GoogleMap? = null
        (fragment.childFragmentManager.findFragmentById(R.id.detail_map) as SupportMapFragment).getMapAsync { map = it }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Fortaleza do Castro"), map!!.markers.map { it.title })

        val list = b.rvNearbyPlaces
        assertTrue(list.adapter!!.itemCount > 0)
        // Lays the list out in a tall frame so every item gets a view holder;
        // findViewHolderForAdapterPosition returns null for items not laid out.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        val titles = rows.map { it.findViewById<android.widget.TextView>(R.id.tv_title).text.toString() }
        // The place itself is not among its nearby places.
        assertFalse("Fortaleza do Castro" in titles)
        val first = rows.first()
        val firstTitle = titles.first()

        // The share item starts a chooser whose wrapped intent's text begins with the title and
        // the address line.
        activity.binding.toolbar.menu.performIdentifierAction(R.id.menu_share, 0)
        ShadowLooper.idleMainLooper()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val shared = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Fortaleza do Castro\nRúa do Castro 1, Vigo"))

        // Tapping a nearby row opens another detail screen for that place.
        first.performClick()
        ShadowLooper.idleMainLooper()
        val next = current(activity)
        // A new fragment instance, not the same one refilled.
        assertTrue(next !== fragment)
        assertEquals(firstTitle, next.binding.tvTitle.text.toString())
    }

    private fun current(activity: MainActivity): PlaceDetailFragment {
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as PlaceDetailFragment
    }

    private fun waitFor(done: () -> Boolean) {
        // Deadline 10 seconds from now.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Idling lets posted results reach the views, and the sleep gives the background
            // request time to finish.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
