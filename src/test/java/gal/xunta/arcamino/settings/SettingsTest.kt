/*
 * Robolectric tests of choosing a language. One test starts MainActivity from its launch intent,
 * opens Settings from the toolbar menu and taps the Galician row, then checks the saved code, the
 * check marks and the retitled toolbar, tabs and menu. The other test calls PreferencesUtils and
 * Utils directly. Locale.setDefault changes the JVM-wide default, and the second test's fallback
 * checks have to run before it saves any language.
 */
package gal.xunta.arcamino.settings

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.utils.PreferencesUtils
import gal.xunta.arcamino.common.utils.Utils
import gal.xunta.arcamino.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

/** Job 7: choosing the language in Settings, and the rules behind the saved language. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity {
        // Starting from the launch intent opens the activity the way the launcher would; the !!
        // fails at once if the package declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    private fun MainActivity.tabs() = binding.bottomNavigationView.menu.let { menu -> (0 until menu.size()).map { menu.getItem(it).title.toString() } }

    @Test
    fun choosingGalicianMarksItAndRetitlesTheApp() {
        val activity = start()
        activity.binding.toolbar.menu.performIdentifierAction(R.id.menu_settings, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.navigation_settings, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        val marks = listOf(R.id.iv_lang_spanish, R.id.iv_lang_galician, R.id.iv_lang_english)
        // Visibility of the Spanish, Galician and English marks, in that order.
        fun shownMarks() = marks.map { activity.findViewById<View>(it).visibility == View.VISIBLE }
        assertEquals(listOf(false, false, true), shownMarks())
        assertEquals("Language", activity.findViewById<TextView>(R.id.tv_lang_title).text.toString())

        activity.findViewById<View>(R.id.ll_lang_gl).performClick()
        ShadowLooper.idleMainLooper()
        // The tap saves the choice, and the same activity's views then read in Galician.
        assertEquals("gl", PreferencesUtils.getLanguage().code)
        assertEquals(listOf(false, true, false), shownMarks())
        assertEquals("Idioma", activity.findViewById<TextView>(R.id.tv_lang_title).text.toString())
        assertEquals("Camiño de Santiago", activity.binding.toolbarTitle.text.toString())
        assertEquals(listOf("Mapa", "RA+", "Acerca de"), activity.tabs())
        assertEquals("Axustes", activity.binding.toolbar.menu.findItem(R.id.menu_settings).title.toString())
    }

    @Test
    fun savedLanguageFallsBackToTheDeviceThenSpanishAndIgnoresUnknownChoices() {
        Locale.setDefault(Locale("gl", "ES"))
        // With no language saved, the device locale decides: Galician is kept, and French, which
        // is not offered, falls back to Spanish.
        assertEquals("gl", PreferencesUtils.getLanguage().code)
        Locale.setDefault(Locale.FRANCE)
        assertEquals("es", PreferencesUtils.getLanguage().code)

        // Saving a language also sets it as the default locale; an unknown code such as fr changes
        // neither.
        Utils.setSelectedLanguage(app, "en")
        assertEquals("en", PreferencesUtils.getLanguage().code)
        assertEquals("en", Locale.getDefault().language)
        Utils.setSelectedLanguage(app, "fr")
        assertEquals("en", PreferencesUtils.getLanguage().code)
        assertEquals("en", Locale.getDefault().language)
    }
}
