/*
 * Checks the About tab on a launched MainActivity. Selecting About in the bottom navigation leads
 * to the About destination, with its toolbar title and version text. The accessibility and privacy
 * buttons each start an ACTION_VIEW intent for their own page. More info then navigates to a
 * screen that hides the bottom navigation and shows the same version.
 */
package gal.xunta.arcamino.about

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import gal.xunta.arcamino.R
import gal.xunta.arcamino.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 6: About with its links, and More info. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Test
    fun aboutShowsTheVersionOpensItsLinksAndMoreInfo() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Built from the launch intent in the package manager, as the launcher would start it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Runs the posted work, such as fragment transactions, before the views are read.
        ShadowLooper.idleMainLooper()
        activity.binding.bottomNavigationView.selectedItemId = R.id.navigation_about
        ShadowLooper.idleMainLooper()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.navigation_about, nav.currentDestination!!.id)
        assertEquals("About", activity.binding.toolbarTitle.text.toString())
        // This is a lambda rather than a value because the primary navigation fragment changes
        // with each navigation. The current screen's view is looked up again at each use.
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.requireView() }
        assertEquals("Version 2.0.0", screen().findViewById<TextView>(R.id.tv_version_app).text.toString())

        // Drops the activities started during launch, so each nextStartedActivity below is the one
        // its button started.
        shadowOf(activity).clearNextStartedActivities()
        for ((button, url) in listOf(
            R.id.btn_accessibility to "https://www.caminodesantiago.gal/accesibilidade-app-camino-en-vigo",
            R.id.btn_privacy_policy to "https://www.caminodesantiago.gal/politica-de-privacidade-app-camino-en-vigo"
        )) {
            screen().findViewById<View>(button).performClick()
            ShadowLooper.idleMainLooper()
            // nextStartedActivity takes the intent off the queue, so the next button's check sees
            // only its own intent.
            val web = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, web.action)
            assertEquals(url, web.dataString)
        }

        screen().findViewById<View>(R.id.ll_more_info).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.navigation_moreInfo, nav.currentDestination!!.id)
        assertEquals("More information", activity.binding.toolbarTitle.text.toString())
        // The bottom navigation is GONE on More info, which is not just INVISIBLE.
        assertEquals(View.GONE, activity.binding.bottomNavigationView.visibility)
        assertEquals("Version 2.0.0", screen().findViewById<TextView>(R.id.tv_version_app).text.toString())
    }
}
