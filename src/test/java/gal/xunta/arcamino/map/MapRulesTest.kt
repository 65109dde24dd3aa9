/*
 * Checks two map helpers apart from the app's screens: ReadPoiFromCSV against asset files made for
 * the test, and PolylineHelper against the GoogleMap of a SupportMapFragment in a bare
 * FragmentActivity. contextWithAssets writes the given files under assets/ in a temporary zip,
 * loads it into a new AssetManager and returns it through a ContextWrapper, so the reader sees
 * only those files. The polyline test draws two routes, redraws direction markers and then clears
 * everything, checking polylines and marker positions after each step.
 */
package gal.xunta.arcamino.map

import android.content.ContextWrapper
import android.content.res.AssetManager
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import gal.xunta.arcamino.common.utils.PolylineHelper
import gal.xunta.arcamino.common.utils.ReadPoiFromCSV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class MapRulesTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The app's context with only the given asset files. */
    private fun contextWithAssets(vararg files: Pair<String, String>): ContextWrapper {
        val apk = File.createTempFile("assets", ".apk")
        ZipOutputStream(apk.outputStream()).use { zip ->
            files.forEach { (name, text) ->
                zip.putNextEntry(ZipEntry("assets/$name"))
                // Written as ISO-8859-1, one byte per character, so the accented header letters
                // reach the reader in that encoding.
                zip.write(text.toByteArray(Charsets.ISO_8859_1))
            }
        }
        val assets = AssetManager()
        assets.addAssetPath(apk.path)
        // Only getAssets is overridden; everything else comes from the application.
        return object : ContextWrapper(app) {
            override fun getAssets() = assets
        }
    }

    @Test
    fun poiCsvIsReadWholeOrNotAtAll() {
        // Expected header; header.csv differs only in its header line, and row.csv adds a second
        // row whose coordinate has a single value.
        val header = "º;LOCALES HOSTELERÍA;rúa;num;coord\n"
        val context = contextWithAssets(
            "good.csv" to header + "1;Bar;Rúa;2;42.1,-8.7\n",
            "header.csv" to "n;LOCALES;rua;num;coord\n1;Bar;Rúa;2;42.1,-8.7\n",
            "row.csv" to header + "1;Bar;Rúa;2;42.1,-8.7\n2;Bar;Rúa;3;42.1\n"
        )
        // A good file gives a list holding its one place.
        assertEquals("Bar", ReadPoiFromCSV.convertPoi(context, "good.csv").single().name)
        // A wrong header makes convertPoi return null, not an empty list.
        assertNull(ReadPoiFromCSV.convertPoi(context, "header.csv"))
        // One bad row rejects the whole file, even though its first row is fine.
        assertNull(ReadPoiFromCSV.convertPoi(context, "row.csv"))
    }

    @Test
    fun polylineHelperDrawsEachRouteOnceAndRemovesThemAll() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SupportMapFragment()
        // commitNow attaches the fragment at once, so getMapAsync can be answered when the looper
        // idles.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var found: GoogleMap? = null
        fragment.getMapAsync { found = it }
        ShadowLooper.idleMainLooper()
        val map = found!!
        val a = LatLng(42.1, -8.8)
        val b = LatLng(42.2, -8.7)
        val c = LatLng(42.3, -8.6)
        val helper = PolylineHelper()

        // With default arguments the line is 8 wide and markers go only at the start and end.
        helper.drawRouteProfilesOnMap("r1", listOf(a, b, c), map, activity)
        assertTrue(helper.isRouteAlreadyDrawn("r1"))
        assertEquals(listOf(a, b, c), map.polylines.single().points)
        assertEquals(8f, map.polylines.single().width)
        assertEquals(listOf(a, c), map.markers.map { it.position })
        // A closed route has no end marker; with direction markers every inner point gets one.
        helper.drawRouteProfilesOnMap("r2", listOf(a, b, c, a), map, activity, true, true, 25)
        // The last argument sets the line width, 25 here.
        assertEquals(25f, map.polylines[1].width)
        // Marker positions build up across routes: a and c from r1, then r2's start a and its
        // direction markers at b and c.
        assertEquals(listOf(a, c, a, b, c), map.markers.map { it.position })
        // Each turned to its bearing to the next point: north-east from b to c, south-west from c to a.
        assertEquals(listOf(36.48f, 216.60f), map.markers.drop(3).map { (it.rotation + 360) % 360 }.map { Math.round(it * 100) / 100f })

        // Direction markers for a drawn route replace its earlier ones: one per point but the last.
        helper.drawIntermediateMarkers("r1", listOf(a, b, c), map, activity)
        helper.drawIntermediateMarkers("r1", listOf(a, b, c), map, activity)
        // 7 = r1's 2 end markers + r2's 3 + 2 direction markers for r1's a and b, so the second
        // call replaced the first call's markers instead of adding 2 more.
        assertEquals(7, map.markers.size)

        // Clears the helper's polylines and markers and forgets the route ids.
        helper.removeAllDrawnRoutes()
        assertTrue(map.polylines.isEmpty())
        assertTrue(map.markers.isEmpty())
        assertFalse(helper.isRouteAlreadyDrawn("r1"))
    }
}
