package gal.xunta.arcamino.view.about

import gal.xunta.arcamino.R
import gal.xunta.arcamino.view.common.base.BaseViewModel
import gal.xunta.arcamino.view.common.base.EventObserver
import javax.inject.Inject

class AboutViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Each event implements EventObserver so the fragment's cast succeeds.
     */
    sealed class Event : EventObserver {
        data class SetupUI(val versionText: String) : Event()
        object GoToMoreInfo : Event()
        data class GoToWeb(val url: String) : Event()
    }

    fun initFlow() {
        // The result is the string resource text with " 2.0.0" appended.
        var versionText: String = ""
        versionText += this.getString(R.string.btn_select_version)
        versionText += " 2.0.0"
        doEvent(Event.SetupUI(versionText))
    }

    fun didClickOnMoreInfo() {
        doEvent(Event.GoToMoreInfo)
    }

    /**
     * Both links go out as GoToWeb, which the fragment opens through its activity.
     */
    fun didClickOnAccessibility() {
        doEvent(Event.GoToWeb("https://www.caminodesantiago.gal/accesibilidade-app-camino-en-vigo"))
    }

    fun didClickOnPrivacyPolicy() {
        doEvent(Event.GoToWeb("https://www.caminodesantiago.gal/politica-de-privacidade-app-camino-en-vigo"))
    }
}
