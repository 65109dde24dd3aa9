/*
 * Shows a screen with the app version. It inflates its view binding, then appends the build's
 * version name to the version label.
 */
package gal.xunta.arcamino.view.moreinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gal.xunta.arcamino.BuildConfig
import gal.xunta.arcamino.databinding.FragmentMoreInfoBinding
import gal.xunta.arcamino.view.common.base.BaseFragment

class MoreInfoFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it is only ready from that point on.
     */
    private lateinit var binding: FragmentMoreInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoreInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvVersionApp.append(" " + BuildConfig.VERSION_NAME)
        // Copied after the append so that accessibility services read the label together with the
        // version number.
        binding.tvVersionApp.contentDescription = binding.tvVersionApp.text
    }
}
