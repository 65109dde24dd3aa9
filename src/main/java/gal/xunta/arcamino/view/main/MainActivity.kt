/*
 * Hosts the app's main screen: a toolbar, a bottom navigation bar and a navigation host. It also
 * requests camera and location permissions and shows GPS and settings prompts. The view model
 * decides what happens and emits events, and observeEvents turns each event into UI work. Language
 * changes arrive over EventBus while the activity is started and go to the view model. Permission
 * results come back through EasyPermissions into onPermissionsGranted or onPermissionsDenied.
 * Those callbacks, and a return from a settings screen, report the current GPS or permission state
 * to the view model.
 */
package gal.xunta.arcamino.view.main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import dagger.hilt.android.AndroidEntryPoint
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.busevents.UpdateLanguageEvent
import gal.xunta.arcamino.common.extensions.requestPermission
import gal.xunta.arcamino.common.extensions.showAppSettingsDialog
import gal.xunta.arcamino.common.showAlertDialog
import gal.xunta.arcamino.common.utils.Utils
import gal.xunta.arcamino.databinding.ActivityMainBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), EasyPermissions.PermissionCallbacks {

  lateinit var binding: ActivityMainBinding

  private val viewModel by viewModels<MainViewModel>()

  /**
   * Both permissions are requested together and checked as a pair; they are spread as varargs into
   * EasyPermissions.hasPermissions and reused for every permission request.
   */
  val perms = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.ACCESS_FINE_LOCATION
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs before the layout is inflated, so any locale it applies is already in place when
    // the layout's strings are resolved.
    Utils.setConfiguredLanguage(this)
    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The collector is set up before the view model is told to start its flow.
    observeEvents()
    viewModel.initFlow()
  }

  /**
   * The R.menu.menu items end up in the toolbar's menu once setSupportActionBar has run, which is
   * why the language update looks up menu_settings there.
   */
  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Handle item selection
    when (item.itemId) {
      R.id.menu_settings -> {
        viewModel.didClickOnSettings()
      }

    }
    // The result is false even for menu_settings, so normal menu handling carries on after the
    // view model is notified.
    return false
  }

  override fun onStart() {
    super.onStart()
    // Registering here and unregistering in onStop pairs each registration with one removal.
    // EventBus rejects a second registration of the same subscriber, and language events only
    // arrive while the activity is started.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    super.onStop()
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUpdateLanguageEvent(event: UpdateLanguageEvent) {
    // Only the text resource id is passed on; the view model answers with an UpdateLanguageText
    // event carrying the id to show.
    viewModel.didUpdateLanguage(event.idText)
  }

  // Collects the view model events while the activity is at least STARTED
  private fun observeEvents() {
    val eventsFlow = viewModel.eventsFlow
    val owner: LifecycleOwner = this
    owner.lifecycleScope.launch {
      owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        eventsFlow.collect { event ->
          Log.i("TAG: $owner", "Event: $event")
          when (event) {
            is MainViewModel.Event.SetupUI -> {
              val toolbar = binding.toolbar
              // The toolbar's own title is blanked; the separate toolbarTitle view carries the
              // screen name and is set by the destination listener below.
              toolbar.title = ""
              setSupportActionBar(toolbar)
              val navController = findNavController(R.id.nav_host_fragment)
              val topLevelDestinations = setOf(
                R.id.navigation_map, R.id.navigation_ar_plus, R.id.navigation_about
              )
              // The three destinations get no Up arrow, there is no drawer, and the fallback makes
              // navigate-up report "not handled" when the controller cannot go further up.
              val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
              setupActionBarWithNavController(navController, appBarConfiguration)
              toolbar.setupWithNavController(navController, appBarConfiguration)
              val bottomNavigationView = binding.bottomNavigationView
              bottomNavigationView.setupWithNavController(navController = navController)
              // This sets the title and bottom bar for each destination. For example, moving to
              // navigation_moreInfo shows the "more info" title and hides the bar.
              // navigation_settings only hides the bar and keeps the previous title, and unlisted
              // destinations change nothing.
              navController.addOnDestinationChangedListener { _: NavController, navDestination: NavDestination, _: Bundle? ->
                when (navDestination.id) {

                  R.id.navigation_about -> {
                    binding.toolbarTitle.text = getString(R.string.btn_show_about)
                    binding.bottomNavigationView.visibility = View.VISIBLE
                  }

                  R.id.navigation_map, R.id.navigation_ar_plus, R.id.navigation_place_detail -> {
                    binding.toolbarTitle.text = getString(R.string.main_screen_title)
                    binding.bottomNavigationView.visibility = View.VISIBLE
                  }

                  R.id.navigation_moreInfo -> {
                    binding.toolbarTitle.text = getString(R.string.btn_show_more_info)
                    binding.bottomNavigationView.visibility = View.GONE
                  }

                  R.id.navigation_settings -> {
                    binding.bottomNavigationView.visibility = View.GONE
                  }

                }
              }
              Utils.setSelectedLanguage(this@MainActivity, event.codeLanguage)
              // Permission and GPS state are read here and handed over; the view model chooses the
              // next event, for example RequestPermission.
              viewModel.launchCameraAndLocationRequestPermission(
                hasPermissions = EasyPermissions.hasPermissions(
                  this@MainActivity,
                  *perms
                ),
                isGPSEnable = Utils.isGPSEnable(this@MainActivity)
              )
            }
            is MainViewModel.Event.UpdateLanguageText -> {
              // findItem is not null-checked on the bottom bar, so these three ids must exist in
              // its menu; the toolbar item uses ?. because the options menu may not be inflated
              // yet.
              val menu = binding.bottomNavigationView.menu
              menu.findItem(R.id.navigation_map).setTitle(R.string.btn_select_map)
              menu.findItem(R.id.navigation_ar_plus).setTitle(R.string.ar_plus_title)
              menu.findItem(R.id.navigation_about).setTitle(R.string.btn_show_about)
              binding.toolbar.menu.findItem(R.id.menu_settings)?.setTitle(R.string.menu_settings)
              binding.toolbarTitle.text = getString(event.idText)
            }
            is MainViewModel.Event.ShowAlertDialogGPS -> {
              // The dialog's confirm action opens the system location settings screen.
              showAlertDialog(
                context = this@MainActivity,
                style = event.style,
                message = event.message,
              ) { this@MainActivity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            }
            is MainViewModel.Event.ShowAppSettingsDialog -> {

              val permissionMessage = Utils.getPermissionMessage(
                this@MainActivity,
                event.message, event.perms
              )

              showAppSettingsDialog(
                style = event.style,
                rationale = permissionMessage
              )
            }
            is MainViewModel.Event.RequestPermission -> {

              // The activity's own perms array is used here, not a list from the event, so both
              // permissions are always requested together.
              val permissionMessage = Utils.getPermissionMessage(
                this@MainActivity,
                event.permissionMessage,
                perms
              )

              requestPermission(
                requestCode = event.requestCode,
                rationale = permissionMessage,
                perms = perms,
                styleActionSettingsDialog = event.styleActionSettingsDialog
              )
            }
            is MainViewModel.Event.GoToSettings -> {
              // Settings is reached through the navigation graph, so the destination listener
              // hides the bottom bar there.
              val navController = findNavController(R.id.nav_host_fragment)
              navController.navigate(R.id.navigation_settings)
            }
          }
        }
      }
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // EasyPermissions sorts the result and calls onPermissionsGranted or onPermissionsDenied on
    // this activity.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
  }

  override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    // The perms parameter shadows the field. Once the permissions are granted, the next step
    // depends only on whether GPS is on.
    viewModel.showDialogForEnablingGPS(isGPSEnable = Utils.isGPSEnable(this))
  }

  override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    // The check covers the full camera-and-location state, not just the denied list, so the view
    // model can tell a partial denial from a complete one.
    viewModel.onPermissionCameraAndLocationDenied(
      hasGrantedCameraAndLocationPermissions = Utils.hasGrantedCameraAndLocationPermissions(
        this
      ), perms = perms
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Returning from the app settings screen re-reads whether GPS is now on; the view model
    // matches requestCode.
    viewModel.onActivityResultDialogGPS(
      requestCode = requestCode, isGPSEnable = Utils.isGPSEnable(this)
    )
  }

}
