/*
 * Shows the language setting and switches the app's language. The fragment collects the view
 * model's events only while its view is at least started. SetupUI fills the title, marks the
 * selected language and wires the three language rows. ChangeLanguage hands the code to
 * Utils.setSelectedLanguage, posts an UpdateLanguageEvent on the default EventBus, and asks the
 * view model for SetupUI again so that the screen is rebuilt. Every other event goes to
 * handleEvent.
 */
package gal.xunta.arcamino.view.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.Constants
import gal.xunta.arcamino.common.busevents.UpdateLanguageEvent
import gal.xunta.arcamino.common.utils.Utils
import gal.xunta.arcamino.databinding.FragmentSettingsBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives a recreated view.
     */
    private val viewModel: SettingsViewModel by viewModels()
    private lateinit var binding: FragmentSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated without a parent. It is replaced each time the view is
        // recreated.
        binding = FragmentSettingsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collector is launched before initFlow asks for SetupUI.
        observeEvents()
        viewModel.initFlow()
    }

    private fun observeEvents() {
        val eventsFlow = viewModel.eventsFlow
        val owner = viewLifecycleOwner
        // Collection is tied to the view's lifecycle, not the fragment's, so it ends with the
        // view. repeatOnLifecycle cancels it below STARTED and starts it again on return, which
        // keeps binding from being touched when no view is shown.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventsFlow.collect { event ->
                    Log.i("TAG: $owner", "Event: $event")
                    when (event) {
                        is SettingsViewModel.Event.SetupUI -> {
                            binding.tvLangTitle.text = event.languageTitle
                            // Only the selected language shows its mark.
                            binding.ivLangSpanish.isInvisible = event.languageCode != Constants.LANG_ES
                            // For example, with the Galician code, only ivLangGalician stays
                            // visible. The other two marks are invisible but still take up their
                            // space.
                            binding.ivLangGalician.isInvisible = event.languageCode != Constants.LANG_GL
                            binding.ivLangEnglish.isInvisible = event.languageCode != Constants.LANG_EN
                            // The listeners are set again on every SetupUI. Each one replaces the
                            // previous one, so a row never fires twice.
                            binding.llLangEs.setOnClickListener { viewModel.didClickOnLanguage(Constants.LANG_ES) }
                            binding.llLangGl.setOnClickListener { viewModel.didClickOnLanguage(Constants.LANG_GL) }
                            binding.llLangEn.setOnClickListener { viewModel.didClickOnLanguage(Constants.LANG_EN) }
                        }
                        is SettingsViewModel.Event.ChangeLanguage -> {
                            // Saved and applied to the activity's resources before anyone re-reads
                            // a text.
                            Utils.setSelectedLanguage(activity, event.languageCode)
                            // The title is posted as a resource id rather than a resolved string,
                            // so it can be read after the language change.
                            EventBus.getDefault().post(UpdateLanguageEvent(R.string.main_screen_title))
                            // Runs initFlow again, which also moves the check mark to the language
                            // now saved.
                            viewModel.didChangeLanguage()
                        }
                        else -> handleEvent(event)
                    }
                }
            }
        }
    }
}
