package gal.xunta.arcamino.view.settings

import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.utils.PreferencesUtils
import gal.xunta.arcamino.view.common.base.BaseViewModel
import gal.xunta.arcamino.view.common.base.EventObserver
import javax.inject.Inject

class SettingsViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Emits the saved language and the screen's texts in the current locale.
     */
    fun initFlow() {
        doEvent(Event.SetupUI(PreferencesUtils.getLanguage().code, getString(R.string.settings_language)))
    }

    fun didClickOnLanguage(languageCode: String) {
        doEvent(Event.ChangeLanguage(languageCode))
    }

    /**
     * Called once the chosen language is saved and applied; the texts then come in that language.
     */
    fun didChangeLanguage() {
        initFlow()
    }

    sealed class Event : EventObserver {
        data class SetupUI(val languageCode: String, val languageTitle: String) : Event()
        data class ChangeLanguage(val languageCode: String) : Event()
    }
}
