package gal.xunta.arcamino

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.internal.GeneratedComponentManagerHolder
import gal.xunta.arcamino.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsFromTheManifestWithToolbarTitleAndBottomNavigation() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ArCaminoApp)
        assertNotNull((app as GeneratedComponentManagerHolder).generatedComponent())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch.addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        ShadowLooper.idleMainLooper()

        assertEquals(activity.binding.toolbar, (activity as AppCompatActivity).findViewById(R.id.toolbar))
        assertEquals(app.getString(R.string.main_screen_title), activity.binding.toolbarTitle.text.toString())
        val menu = activity.binding.bottomNavigationView.menu
        assertEquals(
            listOf(R.string.btn_select_map, R.string.ar_plus_title, R.string.btn_show_about).map { app.getString(it) },
            (0 until menu.size()).map { menu.getItem(it).title.toString() }
        )
        assertEquals(R.id.navigation_map, activity.binding.bottomNavigationView.selectedItemId)
    }
}
