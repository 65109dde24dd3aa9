/*
 * Turns screen callbacks into Event values handed to doEvent, which the screen observes and acts
 * on. It covers startup language setup, opening settings, language text changes, and the
 * camera-and-location permission and GPS prompts. In the permission path,
 * launchCameraAndLocationRequestPermission asks for permissions or, once they are held, goes on to
 * the GPS prompt. Returning from the app settings screen checks GPS again. The one shared state is
 * a flag that stops the GPS alert from being sent more than once.
 */
package gal.xunta.arcamino.view.main

import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.Constants
import gal.xunta.arcamino.common.utils.PreferencesUtils
import gal.xunta.arcamino.view.common.base.BaseViewModel
import gal.xunta.arcamino.view.common.base.EventObserver
import pub.devrel.easypermissions.AppSettingsDialog
import javax.inject.Inject

class MainViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Set to true when the GPS alert is sent and never cleared in this class, so one instance
     * sends that alert at most once.
     */
    private var isVisibleEnablingGPSDialog = false

    fun initFlow() {
        val language = PreferencesUtils.getLanguage()

        doEvent(Event.SetupUI(language.code))
    }

    fun didClickOnSettings() {
        doEvent(Event.GoToSettings)
    }

    fun didUpdateLanguage(idText: Int) {
        doEvent(Event.UpdateLanguageText(idText))
    }

    fun showDialogForEnablingGPS(isGPSEnable: Boolean) {
        // Both conditions must hold. For example, with GPS off the first call sends the alert and
        // later calls send nothing, and with GPS on no call sends anything.
        if (isVisibleEnablingGPSDialog.not() && isGPSEnable.not()) {
            isVisibleEnablingGPSDialog = true
            doEvent(
                Event.ShowAlertDialogGPS(
                    R.style.StyleActionSettingsDialog,
                    getString(R.string.dialog_enable_location)
                )
            )
        }
    }

    fun onActivityResultDialogGPS(requestCode: Int, isGPSEnable: Boolean) {
        // AppSettingsDialog opens the app settings screen with its default request code.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // Results with any other request code are ignored here.
            showDialogForEnablingGPS(isGPSEnable)
        }
    }

    fun onPermissionCameraAndLocationDenied(
        hasGrantedCameraAndLocationPermissions: Boolean,
        perms: List<String>
    ) {
        // The denied permission names are passed along unchanged so the settings dialog can use
        // them.
        if (hasGrantedCameraAndLocationPermissions.not()) {
            doEvent(
                Event.ShowAppSettingsDialog(
                    R.style.StyleActionSettingsDialog,
                    R.string.permission_app_message,
                    perms
                )
            )
        }
    }

    fun launchCameraAndLocationRequestPermission(
        hasPermissions: Boolean,
        isGPSEnable: Boolean
    ) {
        // Once the permissions are held, the flow goes straight on to the GPS check. Otherwise it
        // asks for them using the shared camera-and-location request code.
        if (hasPermissions) {
            showDialogForEnablingGPS(isGPSEnable)
        } else {
            doEvent(
                Event.RequestPermission(
                    Constants.REQUEST_CAMERA_AND_LOCATION,
                    R.string.permission_message,
                    R.style.StyleActionSettingsDialog
                )
            )
        }
    }

    /**
     * Each case carries resource ids or text for the observer to show. GoToSettings carries no
     * data, so it is a single object.
     */
    sealed class Event : EventObserver {
        data class SetupUI(val codeLanguage: String) : Event()
        data class UpdateLanguageText(val idText: Int) : Event()
        data class ShowAlertDialogGPS(val style: Int, val message: String) : Event()
        data class ShowAppSettingsDialog(val style: Int, val message: Int, val perms: List<String>) :
            Event()

        data class RequestPermission(
            val requestCode: Int,
            val permissionMessage: Int,
            val styleActionSettingsDialog: Int
        ) : Event()

        object GoToSettings : Event()
    }
}
