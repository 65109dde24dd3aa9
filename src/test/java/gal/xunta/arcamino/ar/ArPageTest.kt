/*
 * Drives the AR tab through AppDriver and checks what its web view loads. When permissions are
 * granted and location is on, the tab loads a bundled asset page. The page's position parameter is
 * a JSON array of the route's points, the web view client serves the page from the app's assets,
 * and the tab stays selected after the user leaves the map and comes back. When either is missing,
 * an info panel shows one settings button for each missing cause. The panel follows changes after
 * a pause and a resume. An empty point list gives a blank page.
 */
package gal.xunta.arcamino.ar

import android.Manifest
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.utils.Utils
import gal.xunta.arcamino.map.AppDriver
import gal.xunta.arcamino.view.ar.ArFragment
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArPageTest {

    /**
     * The loaded URL is this prefix followed by the JSON array of points, so removing the prefix
     * leaves JSON that can be parsed.
     */
    private val prefix = "https://appassets.androidplatform.net/assets/www/ar_view_new.html?position="

    private fun AppDriver.arTab(): View {
        // Index 1 is the second tab of the map screen. After it is selected and settled, the
        // ArFragment's view is returned.
        arMap.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        idle()
        return page<ArFragment>().requireView()
    }

    /**
     * A minimal main-frame GET request, just enough for the web view client to say what it would
     * serve for the URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun arTabLoadsTheBundledPageWithTheRoutePointsAndStaysSelected() {
        val d = AppDriver()
        val web = d.arTab().findViewById<WebView>(R.id.web_view_ar)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url.startsWith(prefix))
        val points = JSONArray(url.removePrefix(prefix))
        // 17 points. The first latitude and the last longitude, compared within 1e-5, also pin
        // their order.
        assertEquals(17, points.length())
        assertEquals(42.23775, points.getJSONObject(0).getDouble("latitude"), 1e-5)
        assertEquals(-8.7168, points.getJSONObject(16).getDouble("longitude"), 1e-5)
        // The page comes from the app's assets, with scripts on.
        val page = shadowOf(web).webViewClient.shouldInterceptRequest(web, request(url))
        assertEquals(String(d.app.assets.open("www/ar_view_new.html").readBytes()), String(page.data.readBytes()))
        assertTrue(web.settings.javaScriptEnabled)
        d.idle(5)
        assertTrue(web.isVisible)

        val bottomNavigation = d.activity.binding.bottomNavigationView
        // Leaving for About and returning to the map gives the AR page a new view.
        bottomNavigation.selectedItemId = R.id.navigation_about
        d.idle()
        bottomNavigation.selectedItemId = R.id.navigation_map
        d.idle()
        // The pager is still on index 1, so the AR tab was kept selected across the trip.
        assertEquals(1, d.arMap.requireView().findViewById<ViewPager>(R.id.pager).currentItem)
        // The page's new view sends the route's points once.
        val again = shadowOf(d.page<ArFragment>().requireView().findViewById<WebView>(R.id.web_view_ar)).lastLoadedUrl
        assertEquals(17, JSONArray(again.removePrefix(prefix)).length())
    }

    @Test
    fun withoutLocationOrPermissionsTheInfoPanelShowsTheButtonOfEachCause() {
        // With both permissions and location missing, both buttons must show and nothing is
        // loaded.
        val d = AppDriver(granted = false, locationOn = false)
        val view = d.arTab()
        val location = view.findViewById<View>(R.id.activate_location_action)
        val permissions = view.findViewById<View>(R.id.enable_permission_action)
        assertTrue(view.findViewById<View>(R.id.info_view_ar).isVisible)
        assertNull(shadowOf(view.findViewById<WebView>(R.id.web_view_ar)).lastLoadedUrl)
        assertTrue(location.isVisible && permissions.isVisible)
        // Each button is checked against the intent it starts: location source settings first,
        // then this app's details screen, addressed as a package: URI.
        location.performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(d.activity).nextStartedActivity.action)
        permissions.performClick()
        val appSettings = shadowOf(d.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.action)
        assertEquals("package:" + d.app.packageName, appSettings.dataString)

        // Back from the settings screens, the panel follows what is still missing.
        fun resume(granted: Boolean, locationOn: Boolean) {
            val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            if (granted) shadowOf(d.app).grantPermissions(*perms) else shadowOf(d.app).denyPermissions(*perms)
            shadowOf(d.locationManager).setLocationEnabled(locationOn)
            // A pause and a resume stand in for coming back from a settings screen, so the panel
            // reads both states again.
            d.controller.pause().resume()
            d.idle()
        }
        resume(granted = false, locationOn = true)
        assertFalse(location.isVisible)
        assertTrue(permissions.isVisible)
        resume(granted = true, locationOn = false)
        assertTrue(location.isVisible)
        assertFalse(permissions.isVisible)
        resume(granted = true, locationOn = true)
        // Once both are restored, the panel gives way and the prefixed page is loaded.
        assertTrue(shadowOf(view.findViewById<WebView>(R.id.web_view_ar)).lastLoadedUrl.startsWith(prefix))
    }

    @Test
    fun noPointsGiveABlankPage() {
        // With no points, getArUrl returns about:blank instead of the prefixed URL.
        assertEquals("about:blank", Utils.getArUrl(emptyList()))
    }
}
