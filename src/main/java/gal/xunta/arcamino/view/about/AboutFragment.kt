/*
 * Builds the about screen and reacts to its view model's events. The view is inflated into a
 * binding, and after it is created the fragment starts collecting the view model's event flow and
 * then calls initFlow. A SetupUI event fills in the version text and wires the click listeners.
 * Each click calls back into the view model, which sends a GoToWeb or GoToMoreInfo event back
 * through the same flow. Those events open a URL or navigate, and any other event goes to
 * handleEvent.
 */
package gal.xunta.arcamino.view.about

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import gal.xunta.arcamino.common.openUrl
import gal.xunta.arcamino.databinding.FragmentAboutBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment() {

    /**
     * The view model is scoped to this fragment, so it outlives view recreation while the fragment
     * lives.
     */
    private val viewModel: AboutViewModel by viewModels()
    /**
     * Assigned in onCreateView and read only inside event handling, so events must not arrive
     * before the view exists.
     */
    private lateinit var binding: FragmentAboutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAboutBinding.inflate(inflater)
        return binding.root

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
        viewModel.initFlow()
    }

    private fun observeEvents() {
        val eventsFlow = viewModel.eventsFlow
        // Tying collection to the view's lifecycle rather than the fragment's stops it from
        // touching a destroyed binding.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, is cancelled below that,
            // and restarts on each return to STARTED.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventsFlow.collect { event ->
                    Log.i("TAG: $owner", "Event: $event")
                    when (event) {
                        is AboutViewModel.Event.SetupUI -> {
                            binding.tvVersionApp.text = event.versionText
                            // Copies the shown text so screen readers announce the same version
                            // string.
                            binding.tvVersionApp.contentDescription = binding.tvVersionApp.text
                            // Listeners exist only once SetupUI has been handled; clicks before
                            // that do nothing.
                            binding.llMoreInfo.setOnClickListener { viewModel.didClickOnMoreInfo() }
                            binding.btnAccessibility.setOnClickListener { viewModel.didClickOnAccessibility() }
                            binding.btnPrivacyPolicy.setOnClickListener { viewModel.didClickOnPrivacyPolicy() }
                        }
                        is AboutViewModel.Event.GoToWeb -> activity.openUrl(event.url)
                        is AboutViewModel.Event.GoToMoreInfo -> findNavController().navigate(
                            AboutFragmentDirections.actionNavigationAboutToNavigationMoreInfo()
                        )
                        else -> handleEvent(event)
                    }
                }
            }
        }
    }
}
