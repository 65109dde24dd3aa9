/*
 * Shows the detail screen for one place, with a map marker, an image pager, contact shortcuts and
 * a list of nearby places. The fragment reads its PlaceDetailInputData from the navigation
 * arguments and hands it to PlaceDetailViewModel in onViewCreated. From then on it draws the
 * screen only in response to the events the view model emits. Taps on the menu, the contact views,
 * the retry button and the nearby places are passed to view model methods and not handled here.
 * Sharing, dialing, opening a map or a link, and navigating happen only when the matching event
 * arrives.
 */
package gal.xunta.arcamino.view.placedetail

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.SupportMapFragment
import dagger.hilt.android.AndroidEntryPoint
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.extensions.changeColorOfViewDisabled
import gal.xunta.arcamino.common.extensions.loadImageUrl
import gal.xunta.arcamino.common.extensions.setViewDisabled
import gal.xunta.arcamino.common.extensions.showAlert
import gal.xunta.arcamino.common.openDial
import gal.xunta.arcamino.common.openEmail
import gal.xunta.arcamino.common.openGoogleMaps
import gal.xunta.arcamino.common.openShare
import gal.xunta.arcamino.common.openUrl
import gal.xunta.arcamino.common.utils.Utils
import gal.xunta.arcamino.databinding.FragmentPlaceDetailBinding
import gal.xunta.arcamino.view.common.adapters.ImagePagerAdapter
import gal.xunta.arcamino.view.common.adapters.NearbyPlacesAdapter
import gal.xunta.arcamino.view.common.views.MapView
import gal.xunta.arcamino.view.placedetail.models.PlaceDetailInputData
import gal.xunta.arcamino.view.placedetail.models.PlaceDetailMarker
import gal.xunta.arqmob.views.AmErrorView
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlaceDetailFragment : Hilt_PlaceDetailFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, so every event branch depends on onCreateView having
     * run first.
     */
    lateinit var binding: FragmentPlaceDetailBinding
    /**
     * Scoped to this fragment by viewModels(), so the same instance outlives configuration changes
     * while the fragment stays in the back stack.
     */
    private val viewModel: PlaceDetailViewModel by viewModels()
    /**
     * Parsed lazily from the fragment arguments the first time it is read, which here is in
     * onViewCreated.
     */
    private val args: PlaceDetailFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaceDetailBinding.inflate(inflater)
        // The provider is registered against viewLifecycleOwner with state CREATED, so it is
        // removed when the view is destroyed and not added twice on recreation.
        activity?.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Clear the previous menu before inflating this one.
                    menu.clear()
                    menuInflater.inflate(R.menu.share_action_menu, menu)
                }

                // Both menu actions only notify the view model; returning true reports every item
                // as consumed, including ids not matched here.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.menu_how_to_arrive -> {
                            viewModel.didClickOnHowToArrive()
                        }

                        R.id.menu_share -> {
                            viewModel.didClickOnShare()
                        }
                    }
                    return true
                }
            }, viewLifecycleOwner, Lifecycle.State.CREATED,
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The input data must reach the view model before collection starts, since the rendering
        // below reads only event payloads.
        viewModel.initFlow(args.inputData)
        observeEvents()
    }

    // Collects the view model events while the view is at least started.
    private fun observeEvents() {
        val eventsFlow = viewModel.eventsFlow
        // Capturing the view lifecycle owner once keeps the coroutine, the lifecycle check and the
        // log tag tied to the same view instance.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted from scratch
            // when it returns.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventsFlow.collect { event ->
                    Log.i("TAG: $owner", "Event: $event")
                    when (event) {
                        is PlaceDetailViewModel.Event.SetupUI -> {
                            // If the fragment is detached, the whole setup is skipped, including
                            // texts and click listeners, not just the map.
                            activity?.let { activity ->
                                val mapFragment = childFragmentManager.findFragmentById(R.id.detail_map) as SupportMapFragment
                                // The marker is drawn later, once the map is ready; the rest of
                                // this branch runs immediately without waiting for it.
                                mapFragment.getMapAsync { map ->
                                    val mapView = MapView(activity, map, event.model.mapConfig)
                                    mapView.drawMarker(
                                        PlaceDetailMarker(
                                            latLng = event.model.latLng,
                                            title = event.model.title,
                                            subTitle = event.model.address,
                                            drawableResIconId = Utils.getDrawableResId(activity, event.model.typeId),
                                        ),
                                    )
                                }

                                // The same show flags drive both the container state and the label
                                // color, so each contact row and its text stay in step.
                                binding.viewCall.setViewDisabled(event.model.showPhone)
                                binding.viewEmail.setViewDisabled(event.model.showEmail)
                                binding.viewWeb.setViewDisabled(event.model.showWeb)

                                binding.tvCall.changeColorOfViewDisabled(event.model.showPhone, R.color.black)
                                binding.tvEmail.changeColorOfViewDisabled(event.model.showEmail, R.color.black)
                                binding.tvWeb.changeColorOfViewDisabled(event.model.showWeb, R.color.black)
                                // The pager and its indicator share one visibility and the
                                // empty-image placeholder takes the opposite, so only one of the
                                // two states is ever visible; for example showImages false hides
                                // both and shows the placeholder.
                                binding.vpPlaceImages.visibility = if (event.model.showImages) View.VISIBLE else View.GONE
                                binding.pageIndicator.visibility = if (event.model.showImages) View.VISIBLE else View.GONE
                                binding.ivEmptyImages.visibility = if (event.model.showImages) View.GONE else View.VISIBLE
                                // The adapter is set even when the images are hidden, so the pager
                                // always matches the latest image list.
                                binding.vpPlaceImages.adapter = ImagePagerAdapter(activity, event.model.imageUrls)

                                binding.tvTitle.text = event.model.title
                                binding.tvDescription.text = event.model.description
                                binding.tvLocation.text = event.model.address
                                binding.tvPlaceType.text = event.model.typeName
                                binding.tvDistanceValue.text = event.model.distanceTo
                                // The type icon is only loaded while a context is available.
                                context?.let {
                                    binding.ivPlaceType.loadImageUrl(event.model.typeIconUrl, it)
                                }
                                // These listeners only notify the view model; the fragment opens
                                // the dialer, email or browser only when an OpenDial, OpenEmail or
                                // OpenWeb event arrives.
                                binding.viewCall.setOnClickListener { viewModel.didClickOnDial() }
                                binding.viewEmail.setOnClickListener { viewModel.didClickOnEmail() }
                                binding.viewWeb.setOnClickListener { viewModel.didClickOnWeb() }
                                binding.viewHowToArrive.setOnClickListener { viewModel.didClickOnHowToArrive() }
                            }
                        }

                        is PlaceDetailViewModel.Event.ShowNearbyPlaces -> {
                            // A new adapter replaces the old list each time; a tap on an item goes
                            // to didClickOnNearbyPlace through the method reference.
                            binding.rvNearbyPlaces.adapter = NearbyPlacesAdapter(event.places, viewModel::didClickOnNearbyPlace)
                            binding.tvTitleNearbyPlaces.visibility = View.VISIBLE
                            binding.errorView.visibility = View.GONE
                        }

                        is PlaceDetailViewModel.Event.ShowNoResults -> {
                            // Unlike ShowError, this branch sets no action listener, description
                            // or action text, only the type and the title.
                            binding.errorView.setErrorType(AmErrorView.ErrorType.NOT_RESULTS)
                            binding.errorView.setTitle(event.description)
                            binding.tvTitleNearbyPlaces.visibility = View.GONE
                            binding.errorView.visibility = View.VISIBLE
                        }

                        is PlaceDetailViewModel.Event.ShowError -> {
                            binding.errorView.visibility = View.VISIBLE
                            // The retry button asks the view model to reload only the nearby
                            // places, not the whole place detail.
                            binding.errorView.setOnActionClickListener { viewModel.didClickOnRetryNearbyPlaces() }
                            binding.errorView.setErrorType(event.errorViewModel.type)
                            binding.errorView.setTitle(event.errorViewModel.title)
                            binding.errorView.setDescription(event.errorViewModel.description)
                            binding.errorView.setActionText(event.errorViewModel.actionTitle)
                            // Hiding the section title here and in ShowNoResults leaves only the
                            // error view in that area until ShowNearbyPlaces shows the title
                            // again.
                            binding.tvTitleNearbyPlaces.visibility = View.GONE
                        }

                        is PlaceDetailViewModel.Event.ShowAlertMessage -> {
                            showAlert(event.message)
                        }

                        is PlaceDetailViewModel.Event.OnShareClick -> {
                            // The context may be null here and is passed on unchanged to the
                            // helper.
                            openShare(context, event.model.shareContent, event.title)
                        }
                        is PlaceDetailViewModel.Event.OpenGoogleMaps -> {
                            openGoogleMaps(context, event.startLatLng, event.destinationLatLng)
                        }
                        is PlaceDetailViewModel.Event.OpenDial -> {
                            openDial(context, event.phoneNumber)
                        }
                        is PlaceDetailViewModel.Event.OpenEmail -> {
                            openEmail(
                                context,
                                event.email,
                                event.emailMessageBody,
                            )
                        }
                        is PlaceDetailViewModel.Event.OpenWeb -> {
                            openUrl(context, event.url)
                        }
                        is PlaceDetailViewModel.Event.GoToNearbyPlace -> {
                            // The selected nearby place becomes the new input, carrying the
                            // current location along for the next screen.
                            val data = PlaceDetailInputData(
                                place = event.place,
                                currentLocation = event.currentLocation,
                            )
                            // Navigates to a new instance of this same destination, so a nearby
                            // place opens in another PlaceDetailFragment.
                            findNavController().navigate(PlaceDetailFragmentDirections.actionNavigationPlaceDetailSelf(data))
                        }
                        else -> handleEvent(event)
                    }
                }
            }
        }
    }
}
