/*
 * Builds an ARCore session manager, a 3D renderer and a combined camera-and-map view, then
 * registers them as observers of the fragment's view lifecycle. From then on, the ArPlusViewModel
 * drives all three. The renderer and the view report user actions back through didReceiveAction.
 * The view model answers with events, which observeEvents collects while the view is at least
 * STARTED and turns into calls on the view, the renderer and the map. configureSession is handed
 * to the session manager as its beforeSessionResume hook. When no activity is attached,
 * onCreateView only inflates the load-error layout and creates none of the AR members.
 */
package gal.xunta.arcamino.view.arplus

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.ar.core.CameraConfig
import com.google.ar.core.CameraConfigFilter
import com.google.ar.core.Config
import com.google.ar.core.Session
import dagger.hilt.android.AndroidEntryPoint
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.AR_PERMISSIONS
import gal.xunta.arcamino.common.Constants
import gal.xunta.arcamino.common.PermissionsHelper
import gal.xunta.arcamino.common.isGranted
import gal.xunta.arcamino.common.openLocationSettings
import gal.xunta.arcamino.common.openUrl
import gal.xunta.arcamino.common.setUp
import gal.xunta.arcamino.common.extensions.buildingAlertDialogBuilderNumber
import gal.xunta.arcamino.databinding.FragmentArPlusLoadErrorBinding
import gal.xunta.arcamino.view.arplus.ar.ARCoreSessionLifecycleManager
import gal.xunta.arcamino.view.arplus.ar.ArGeoRenderer
import gal.xunta.arcamino.view.arplus.ar.ArGeoView
import gal.xunta.arcamino.view.arplus.ar.arcore.Render
import gal.xunta.arcamino.view.common.base.BaseFragment
import gal.xunta.arcamino.view.common.models.MapConfig
import gal.xunta.arqmob.views.AmErrorView
import java.util.EnumSet
import kotlinx.coroutines.launch

/**
 * A fragment for an immersive AR experience, integrating [ArGeoView] with the 3D model
 * renderer ([ArGeoRenderer]) and managing the camera experience alongside the AR ecosystem.
 */
@AndroidEntryPoint
class ArPlusFragment : Hilt_ArPlusFragment() {

    /**
     * Recreated in every onCreateView for the activity attached at that time; it reports session
     * failures and AR initialisation to the view model.
     */
    lateinit var arCoreSessionManager: ARCoreSessionLifecycleManager

    /**
     * Within this class, `view` names this ArGeoView rather than the fragment's root view. The
     * parameter of onViewCreated shadows it, but only inside that method.
     */
    lateinit var view: ArGeoView

    /**
     * Built in onCreateView alongside the session manager and observed by the same view lifecycle;
     * SetupUI hands it to Render, and ShowArView pushes models and draw distance into it.
     */
    private lateinit var renderer: ArGeoRenderer

    /**
     * Scoped to this fragment, so the same view model and its event flow outlive the view being
     * recreated.
     */
    private val viewModel: ArPlusViewModel by viewModels()

    /**
     * Registered at construction time, as the Activity Result API requires; the
     * granted-permissions map goes to isGranted together with the view model callback.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        permissions.isGranted(viewModel::didGrantedLocationPermissions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Read once so that the null check covers every later use in this block, even if the
        // fragment detaches meanwhile.
        val currentActivity = activity
        if (currentActivity != null) {
            arCoreSessionManager = ARCoreSessionLifecycleManager(currentActivity)
            // Session failures, the pre-resume configuration hook and AR initialisation are all
            // routed before the manager is added as an observer, so they are in place for its
            // first lifecycle event.
            arCoreSessionManager.exceptionCallback = viewModel::didFailCreateArSession
            arCoreSessionManager.beforeSessionResume = ::configureSession
            arCoreSessionManager.initAr = viewModel::didInitAr

            // Lifecycle observers get upward events in the order they are added, so the session
            // manager sees each state before the renderer and the map view. They follow this view,
            // so a new view of the fragment gets its own and the old ones are destroyed with theirs.
            viewLifecycleOwner.lifecycle.addObserver(arCoreSessionManager)
            // The renderer gets the fragment and the activity, and sends the actions it detects to
            // the view model.
            renderer = ArGeoRenderer(this, currentActivity, viewModel::didReceiveAction)
            viewLifecycleOwner.lifecycle.addObserver(renderer)

            // Marker taps are enabled but do not move the camera. The map starts on a fixed
            // Galicia point, uses 17 as its close zoom, and draws every marker with the same small
            // dimension for width and height.
            val mapConfig = MapConfig.Builder()
                .isMarkerClickEnabled(true)
                .isNavigationMarkerEnabled(true)
                .latLng(Constants.GALICIA_AR_LATLNG)
                .isAnimateCameraAfterMarkerClickEnabled(false)
                .closeZoom(17f)
                .setMarkerDimensions(R.dimen.width_marker_round_small, R.dimen.width_marker_round_small)
                .build()

            view = ArGeoView(currentActivity, mapConfig, viewModel::didReceiveAction)
            viewLifecycleOwner.lifecycle.addObserver(view)
            // This root becomes the fragment's view, so the AR view and the map share one
            // hierarchy.
            return view.binding.root
        }
        // Without an activity there is nothing to host AR, so only the static error layout is
        // shown.
        return FragmentArPlusLoadErrorBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collector is launched before initFlow starts the view model, but it only begins
        // collecting once the view lifecycle reaches STARTED.
        observeEvents()

        viewModel.initFlow()
    }

    override fun onDestroyView() {
        // The map is removed before the base class tears down the view, while the ArGeoView is
        // still attached.
        view.removeMap()
        super.onDestroyView()
    }

    private fun observeEvents() {
        val eventsFlow = viewModel.eventsFlow
        // Captured once so that the scope, repeatOnLifecycle and the log tag all use the view
        // lifecycle that was current at launch.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled whenever the view drops below STARTED and restarts from a
            // fresh collect on each return to STARTED.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventsFlow.collect {
                    Log.i("TAG: $owner", "Event: $it")
                    when (it) {
                        is ArPlusViewModel.Event.SetupUI -> {
                            val currentActivity = activity
                            if (currentActivity != null) {
                                // Connects the view's surface to the renderer and the asset
                                // manager; nothing is rendered if the activity is already gone.
                                Render(view.getSurfaceView(), renderer, currentActivity.assets)
                            }
                            view.setViewDistanceToPlacesOnClickListener {
                                viewModel.didClickOnViewDistanceToPlaces()
                            }
                        }
                        is ArPlusViewModel.Event.RequestLocationPermissions -> {
                            val currentActivity = activity
                            if (currentActivity != null) {
                                // Three outcomes: permissions already held go straight on; a
                                // needed rationale lets the view model supply its message;
                                // otherwise the system dialog is launched and its result arrives
                                // through requestPermissionLauncher.
                                if (PermissionsHelper.hasPermissions(currentActivity, AR_PERMISSIONS)) {
                                    viewModel.didGrantedLocationPermissions()
                                } else if (PermissionsHelper.shouldShowRequestPermissionRationale(
                                        currentActivity,
                                        AR_PERMISSIONS,
                                    )
                                ) {
                                    viewModel.didShouldShowRequestPermissionRationale()
                                } else {
                                    requestPermissionLauncher.launch(AR_PERMISSIONS)
                                }
                            }
                        }
                        is ArPlusViewModel.Event.ShowRequestPermissionRationale -> {
                            val currentActivity = activity
                            if (currentActivity != null) {
                                // Shows the rationale without a title, and its action sends the
                                // user to this app's system settings.
                                view.showError(
                                    null,
                                    it.rationaleMessage,
                                    AmErrorView.ErrorType.UNKNOWN,
                                    it.actionTitle,
                                    true,
                                ) {
                                    PermissionsHelper.launchAppSettings(currentActivity)
                                }
                            }
                        }
                        is ArPlusViewModel.Event.ShowArView -> {
                            // One event refreshes everything: the distance label, the renderer's
                            // models and far draw distance, then the map, before any error is
                            // cleared.
                            view.setDistanceToPlaces(it.messageDistanceToPlaces)
                            renderer.updateModels(it.renderModels)
                            renderer.setFarMaxDrawnDistance(it.arFarMaxDrawnDistance)

                            view.mapView?.setMyLocation()
                            // Old markers are cleared first, so each event replaces the marker set
                            // instead of adding to it.
                            view.mapView?.deleteAllMarkers()
                            view.mapView?.drawMarkers(it.mapMarkerModels)

                            view.hideError()
                        }
                        is ArPlusViewModel.Event.OpenArMaxDrawnDistanceSelector -> {
                            // The picker opens on the position given by the event and lists the
                            // given distance labels.
                            val numberPicker = NumberPicker(context).setUp(
                                it.displayValueAtPosition,
                                it.distanceStrings,
                            )

                            val currentActivity = activity
                            if (currentActivity != null) {
                                // The chosen position, not a distance value, goes back to the view
                                // model.
                                currentActivity.buildingAlertDialogBuilderNumber(
                                    numberPicker,
                                    viewModel::didSelectArFarMaxDrawDistancePosition,
                                )
                            }
                        }
                        is ArPlusViewModel.Event.HideError -> {
                            view.hideError()
                        }
                        is ArPlusViewModel.Event.ShowError -> {
                            // The only error that shows the title from the model; its action asks
                            // the view model to retry.
                            view.showError(
                                it.errorViewModel.title,
                                it.errorViewModel.description,
                                it.errorViewModel.type,
                                it.errorViewModel.actionTitle,
                            ) { viewModel.didClickOnRetry() }
                        }
                        is ArPlusViewModel.Event.ShowNoInteractionError -> {
                            // Shown with neither a title nor an action, so the user cannot act on
                            // it.
                            view.showError(
                                null,
                                it.description,
                            )
                        }
                        is ArPlusViewModel.Event.ShowNoResultsError -> {
                            view.showError(
                                null,
                                it.description,
                                AmErrorView.ErrorType.NOT_RESULTS,
                            )
                        }
                        is ArPlusViewModel.Event.ShowRetrievingTourismResourcesError -> {
                            // Same retry action as ShowError, but without a title.
                            view.showError(
                                null,
                                it.errorViewModel.description,
                                it.errorViewModel.type,
                                it.errorViewModel.actionTitle,
                            ) { viewModel.didClickOnRetry() }
                        }
                        is ArPlusViewModel.Event.ShowNetworkError -> {
                            view.showError(
                                null,
                                it.description,
                                AmErrorView.ErrorType.NETWORK,
                                it.actionTitle,
                            ) {
                                // The network error's action only dismisses the message and does
                                // not retry.
                                view.hideError()
                            }
                        }
                        is ArPlusViewModel.Event.ShowInstallationArServicesError -> {
                            // The action opens the store page given by the event so the AR
                            // services can be installed.
                            view.showError(
                                null,
                                it.description,
                                AmErrorView.ErrorType.UNKNOWN,
                                it.actionTitle,
                                true,
                            ) { openUrl(context, it.playStoreUrl) }
                        }
                        is ArPlusViewModel.Event.ShowDisabledLocationError -> {
                            // The action opens the device's location settings so location can be
                            // switched on.
                            view.showError(
                                null,
                                it.description,
                                AmErrorView.ErrorType.UNKNOWN,
                                it.actionTitle,
                                true,
                            ) { context.openLocationSettings() }
                        }
                        else -> handleEvent(it)
                    }
                }
            }
        }
    }

    /**
     * Configures the ARCore [session]: requests a 30 fps camera config that does not use
     * the depth sensor, applies the first supported one and enables the Geospatial mode.
     */
    private fun configureSession(session: Session) {
        // Define the filter to select the configuration you want.
        val cameraConfigFilter = CameraConfigFilter(session)
        // Narrows getSupportedCameraConfigs to 30 fps configs that leave the depth sensor unused.
        // The device must offer at least one, because first() throws on an empty list.
        cameraConfigFilter.setTargetFps(EnumSet.of(CameraConfig.TargetFps.TARGET_FPS_30))
        cameraConfigFilter.setDepthSensorUsage(EnumSet.of(CameraConfig.DepthSensorUsage.DO_NOT_USE))

        // Get list of configs that satisfy the filter.
        val supportedCameraConfigs = session.getSupportedCameraConfigs(cameraConfigFilter)

        // Assign CameraConfig to the session.
        val cameraConfig = supportedCameraConfigs.first()

        // Ensure that session is configured to use the camera config you chose.
        val config = session.config

        // Geospatial mode lets ARCore localise the device against Earth coordinates, which the geo
        // view and renderer rely on.
        config.geospatialMode = Config.GeospatialMode.ENABLED

        // The camera config is set before configure applies the edited config, so both take effect
        // together on this session.
        session.setCameraConfig(cameraConfig)
        session.configure(config)
    }
}
