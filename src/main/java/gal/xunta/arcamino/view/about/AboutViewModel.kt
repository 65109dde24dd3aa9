/*
 * Turns the about screen's setup and clicks into events for the fragment, passing each one through
 * doEvent. initFlow sends the version text, and each click method sends a navigation or web event.
 */
package gal.xunta.arcamino.view.about

import gal.xunta.arcamino.BuildConfig
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.Constants
import gal.xunta.arcamino.view.common.base.BaseViewModel
import gal.xunta.arcamino.view.common.base.EventObserver
import javax.inject.Inject

class AboutViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Implementing EventObserver lets these events travel through the base class's event flow.
     */
    sealed class Event : EventObserver {
        data class SetupUI(val versionText: String) : Event()
        object GoToMoreInfo : Event()
        data class GoToWeb(val url: String) : Event()
    }

    fun initFlow() {
        // The result is the string resource text with the version name appended.
        val versionText = getString(R.string.btn_select_version) + " " + BuildConfig.VERSION_NAME
        // For example, resource text "Version" and version name "1.2" give "Version 1.2".
        doEvent(Event.SetupUI(versionText))
    }

    fun didClickOnMoreInfo() {
        doEvent(Event.GoToMoreInfo)
    }

    fun didClickOnAccessibility() {
        // The accessibility and privacy handlers differ only in which Constants URL they wrap in
        // GoToWeb.
        doEvent(Event.GoToWeb(Constants.ACCESSIBILITY_URL))
    }

    fun didClickOnPrivacyPolicy() {
        doEvent(Event.GoToWeb(Constants.PRIVACY_POLICY_URL))
    }
}
