/*
 * Launches MainActivity under Robolectric from the package's launcher intent and checks its
 * startup flow: the camera and fine-location request, the rationale dialog, the location-off
 * prompt that leads to location settings, the app-settings dialog after a refusal, and the
 * localized bottom navigation and toolbar. Each test sets the shadow package manager, location
 * manager, granted permissions or saved language before calling start(), because the checks run
 * against what the activity does as it starts. After every click or permission result the main
 * looper is idled, so posted dialogs and navigation have run before the next assertion. Dialogs
 * are read with ShadowDialog.getLatestDialog, so each check relies on the newest dialog being the
 * one just opened.
 */
package gal.xunta.arcamino.main

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import dagger.hilt.internal.GeneratedComponentManagerHolder
import gal.xunta.arcamino.ArCaminoApp
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.utils.PreferencesUtils
import gal.xunta.arcamino.domain.models.Language
import gal.xunta.arcamino.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity

/** Job 1: the main frame, its permission request and the dialogs that follow it. */
@RunWith(RobolectricTestRunner::class)
class MainFrameTest {

    /**
     * Application shared by the helpers and tests below; its packageManager and system services
     * are what the shadows change.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The two permissions the activity is expected to request, in this order; the assertions
     * compare lists, so order matters.
     */
    private val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Builds the activity from the launcher intent so it starts as the manifest declares, runs it
     * to resumed with setup(), then idles the main looper so work posted during startup, such as
     * the permission request or a dialog, has already happened when the caller looks.
     */
    private fun start(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /**
     * The cast fails the test if the newest dialog is not an AlertDialog.
     */
    private fun shownDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Reads the standard message view; the !! fails the test if the dialog has no message view.
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Expected dialog text: the given title string, then the camera text, then the location text,
     * joined by newlines into three lines.
     */
    private fun permissionText(title: Int) = listOf(title, R.string.camera_permision_request_text, R.string.location_permision_request_text)
        .joinToString("\n") { app.getString(it) }

    @Test
    fun rationaleThenGrantedWithLocationOffOpensLocationSettings() {
        // Location is off before start, so granting the permissions leads to the enable-location
        // dialog checked below.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        // Makes the rationale dialog appear before any system request.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val activity = start()

        val rationale = shownDialog()
        assertEquals(permissionText(R.string.permission_message), rationale.message())
        // Accepting the rationale is what sends the permission request checked next.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val request = shadowOf(activity).lastRequestedPermission
        // 123 is the request code the test expects the activity to use; the same code is passed
        // back with the result below.
        assertEquals(123, request.requestCode)
        assertEquals(perms.toList(), request.requestedPermissions.toList())

        // The grant is also recorded in the shadow application, so later permission checks see it
        // and not only the result array; coarse location is granted alongside fine.
        shadowOf(app).grantPermissions(*perms, Manifest.permission.ACCESS_COARSE_LOCATION)
        // 0 is PackageManager.PERMISSION_GRANTED, for both entries.
        activity.onRequestPermissionsResult(123, perms, intArrayOf(0, 0))
        ShadowLooper.idleMainLooper()
        val gps = shownDialog()
        assertEquals(app.getString(R.string.dialog_enable_location), gps.message())
        // Clears earlier started intents so nextStartedActivity below is the one the location
        // dialog's positive button starts.
        shadowOf(activity).clearNextStartedActivities()
        gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun refusedPermissionsOfferTheAppSettings() {
        // No shadow setup here: nothing is granted and no rationale is asked for, so the
        // permission request is already recorded after start.
        val activity = start()
        assertEquals(perms.toList(), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        shadowOf(activity).clearNextStartedActivities()
        // -1 is PackageManager.PERMISSION_DENIED, for both entries.
        activity.onRequestPermissionsResult(123, perms, intArrayOf(-1, -1))
        ShadowLooper.idleMainLooper()
        val holderIntent = shadowOf(activity).nextStartedActivity
        // The refusal starts the EasyPermissions holder activity, which hosts the app-settings
        // dialog.
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, holderIntent.component!!.className)
        // Checks the holder activity is declared in the manifest, so the intent resolves.
        assertTrue(app.packageManager.queryIntentActivities(holderIntent, 0).isNotEmpty())

        // Robolectric only records the started intent, so the holder is built here by hand from
        // that same intent.
        val holder = Robolectric.buildActivity(AppSettingsDialogHolderActivity::class.java, holderIntent).setup().get()
        val dialog = shownDialog()
        assertEquals(permissionText(R.string.permission_app_message), dialog.message())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val settings = shadowOf(holder).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings screen is opened for this app through a package: URI.
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test
    fun startsFromTheManifestInTheSavedLanguageWithTabsAndTheToolbarSettingsItem() {
        // Checks that the manifest's application class is used and that Hilt generated its
        // component.
        assertTrue(app is ArCaminoApp)
        assertNotNull((app as GeneratedComponentManagerHolder).generatedComponent())
        assertEquals(MainActivity::class.java.name, app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
        // Galician is saved before start, so the titles below are expected in Galician.
        PreferencesUtils.saveLanguage(Language("gl", "Galego"))
        val activity = start()
        val bar = activity.binding.bottomNavigationView
        // The map item is selected on launch.
        assertEquals(R.id.navigation_map, bar.selectedItemId)
        assertEquals("Camiño de Santiago", activity.binding.toolbarTitle.text.toString())
        assertEquals(listOf("Mapa", "RA+", "Acerca de"), (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() })

        val nav = activity.findNavController(R.id.nav_host_fragment)
        // Selecting a bottom bar item moves the NavController, but only after the looper is idled.
        bar.selectedItemId = R.id.navigation_ar_plus
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.navigation_ar_plus, nav.currentDestination!!.id)
        bar.selectedItemId = R.id.navigation_about
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.navigation_about, nav.currentDestination!!.id)
        // The toolbar title follows the current destination.
        assertEquals("Acerca de", activity.binding.toolbarTitle.text.toString())

        assertTrue(activity.binding.toolbar.menu.findItem(R.id.menu_settings).isVisible)
        // Settings is reached from the toolbar menu, and on that destination the bottom bar is
        // gone.
        activity.binding.toolbar.menu.performIdentifierAction(R.id.menu_settings, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.navigation_settings, nav.currentDestination!!.id)
        assertEquals(View.GONE, bar.visibility)
    }
}
