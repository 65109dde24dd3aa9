/*
 * Shows an AR web page built from a stored route's points, or an info panel with fix-up buttons
 * when AR cannot start. When the view is created, the route file is parsed into the coordinate
 * list, the two buttons are wired, and the web view is configured. Each resume checks again
 * whether AR can start and then either reloads the AR page or shows the panel. The fragment's
 * destruction also destroys the web view.
 */
package gal.xunta.arcamino.view.ar

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import gal.xunta.arcamino.common.PointAR
import gal.xunta.arcamino.common.di.accessors.DirectoryAccessor
import gal.xunta.arcamino.common.parseKMLToLatLngList
import gal.xunta.arcamino.common.utils.AppPrefs
import gal.xunta.arcamino.common.utils.Utils
import gal.xunta.arcamino.databinding.FragmentArBinding

class ArFragment : Fragment() {

    // Lateinit variables
    private lateinit var binding: FragmentArBinding

    // Variables
    private val coordinates=ArrayList<PointAR>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentArBinding.inflate(inflater)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setupListeners()
        // This runs before the first onResume, so the web view is configured before initAR loads
        // any URL.
        Utils.configureArWebView(view.context, binding.webViewAr)
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so coming back from the location or app settings screens
        // that the buttons open can start AR without recreating the view.
        refreshUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webViewAr.destroy()
    }

    /**
     * Replaces the coordinates with the parsed route, so a new view of this fragment does not add
     * them again. Leaves them unchanged when there is no context, no file or no parsed list; the
     * AR URL is then built from whatever the list holds.
     */
    private fun initData() {
        context?.let {
            val kmlRoute = AppPrefs(it).kmlRoute
            val file = DirectoryAccessor(it).getFile(kmlRoute.fileAR)
            file?.let {
                parseKMLToLatLngList(file)?.map { latLng ->
                    PointAR(latLng.latitude, latLng.longitude)
                }?.let { list ->
                    coordinates.clear()
                    coordinates.addAll(list)
                }
            }
        }
    }

    private fun setupListeners() {
        binding.activateLocationAction.setOnClickListener {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        binding.enablePermissionAction.setOnClickListener {
            Utils.openAppSettings(activity)
        }
    }

    private fun refreshUI(){
        if (Utils.canInitAR(activity)) {
            initAR()
        }else{
            showNotAvailableAR()
        }
    }

    private fun initAR(){
        with(binding){
            infoViewAr.isInvisible=true
            webViewAr.isInvisible=true
            loadingProgressBar.isVisible=true
            // Each resume loads a blank page and then the AR page, so the AR page restarts with
            // the current coordinates.
            webViewAr.loadUrl("about:blank")
            webViewAr.loadUrl(Utils.getArUrl(coordinates))

            // Give the AR page time to load before showing it
            Handler(Looper.getMainLooper()).postDelayed({
                loadingProgressBar.isVisible = false
                webViewAr.isVisible=true
            }, 5000)
        }
    }

    private fun showNotAvailableAR(){
        with(binding){
            webViewAr.isInvisible=true
            // Each button is shown only for its own blocker: GPS off shows the location action,
            // and missing camera or location permission shows the settings action, so both can
            // show at once.
            activateLocationAction.isVisible=!Utils.isGPSEnable(activity)
            enablePermissionAction.isVisible=!Utils.hasGrantedCameraAndLocationPermissions(activity)
            infoViewAr.isVisible=true
        }
    }
}
