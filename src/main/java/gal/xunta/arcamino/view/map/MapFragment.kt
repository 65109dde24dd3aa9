/*
 * Shows a route read from a KML file on a Google map and follows the user with a rotating arrow
 * marker. It also draws CSV points of interest, and nearby places fetched from a web service. Once
 * the map is ready, setUpMap frames a fixed default area and draws the route. Fused location fixes
 * then move the arrow and, while the camera follows the user, keep the camera on it. Orientation
 * sensor events rotate the arrow, turn the followed camera and trigger place lookups. The lateinit
 * map, the current fix and the camera-following flag are shared by all these callbacks, so map
 * work waits for onMapReady.
 */
package gal.xunta.arcamino.view.map

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.CancelableCallback
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import gal.xunta.android.arqmobwsandroid.model.request.Point
import gal.xunta.android.arqmobwsandroid.model.response.domain.Place
import gal.xunta.android.arqmobwsandroid.model.response.domain.RouteDetail
import gal.xunta.android.arqmobwsandroid.services.ApiCallback
import gal.xunta.android.arqmobwsandroid.services.GetPlaces
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.Constants
import gal.xunta.arcamino.common.TileProvider
import gal.xunta.arcamino.common.getAddress
import gal.xunta.arcamino.common.parseKMLToLatLngList
import gal.xunta.arcamino.common.toLocation
import gal.xunta.arcamino.common.di.accessors.DirectoryAccessor
import gal.xunta.arcamino.common.utils.AppPrefs
import gal.xunta.arcamino.common.utils.PolylineHelper
import gal.xunta.arcamino.common.utils.PreferencesUtils
import gal.xunta.arcamino.common.utils.ReadPoiFromCSV
import gal.xunta.arcamino.common.utils.Utils
import gal.xunta.arcamino.databinding.FragmentMapBinding
import gal.xunta.arcamino.domain.models.Poi
import gal.xunta.arcamino.view.armap.ArMapFragmentDirections
import gal.xunta.arcamino.view.placedetail.models.PlaceDetailInputData
import kotlin.math.roundToInt

/**
 * Serves as the map view itself, the map-ready callback and the orientation sensor listener.
 * Location fixes arrive through the separate locationCallback object.
 */
class MapFragment : Fragment(), OnMapReadyCallback, SensorEventListener {

    companion object {
        private const val TAG = "MapFragment"
        /**
         * Tilt used whenever no tilt has been recorded yet, that is while currentTilt is still 0.
         */
        private const val DEFAULT_TILT = 50f
        /**
         * Lowest zoom used when following the user: a recorded zoom of 15 is raised to 18, while
         * 19 stays 19.
         */
        private const val DEFAULT_ZOOM = 18
        /**
         * The off-route warning appears only when every route point is at least this far from the
         * fix.
         */
        private const val MAX_DISTANCE_TO_ROUTE = 50.0 // Distancia máxima en metros a la ruta
    }

    private lateinit var binding: FragmentMapBinding

    /**
     * Created lazily on the first base-map choice and then only shown or hidden.
     */
    private var mTileOverlay: TileOverlay? = null

    /**
     * Assigned in onMapReady; code that can run earlier, such as updateUserLocationMarker, checks
     * isInitialized first.
     */
    private lateinit var mMap: GoogleMap

    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    /**
     * Route points parsed from the KML file in initData; it is empty when the file is missing.
     */
    private lateinit var latLngList: List<LatLng>
    private var roteiro: RouteDetail = RouteDetail()
    private var routeHelper = PolylineHelper()

    /**
     * Where places were last requested, which is not the same as currentLocation. retrievePlaces
     * uses it to measure how far the user has moved since then.
     */
    private var lastLocation: Location? = null
    private var currentLocation: Location? = null
    private var currentLocationMarker: Marker? = null

    /**
     * Index of the checked entry in the layer dialog; 1 is the normal map type.
     */
    private var lastMapLayerSelected = 1

    /**
     * Stays true until the first camera animation onto the user finishes or is cancelled. While it
     * is true, fixes animate the camera, the sensor leaves the camera alone, and tilt is not
     * recorded.
     */
    var isInit = true

    // flag to check if the no-location toast has been shown
    private var isLocationDisabledWarningShown = false
    /**
     * True while the camera follows the user. A user gesture clears it, and the center-user button
     * sets it again.
     */
    private var isCameraCenteredOnUser = false

    private var mSensorManager: SensorManager? = null

    /**
     * A value of 0 means no tilt has been recorded, so DEFAULT_TILT is used instead; a user who
     * flattens the map to 0 therefore gets 50 back.
     */
    private var currentTilt = 0f
    private var currentZoom = DEFAULT_ZOOM.toFloat()

    /**
     * Place markers from the last lookup, removed before the next set is drawn.
     */
    private val lastMarkerPlaces: MutableList<Marker?> = mutableListOf<Marker?>()

    /**
     * Asks for high-accuracy fixes with a 5 ms interval and no minimum gap between updates.
     */
    private val mLocationRequest: LocationRequest = LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY, 5
    ).setMinUpdateIntervalMillis(0).build()

    private val locationCallback: LocationCallback = object : LocationCallback() {

        // Each fix moves the arrow without changing its rotation, recenters the camera if
        // following, and updates the off-route warning.
        override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)
            currentLocation = result.lastLocation

            updateUserLocationMarker(currentLocation, null)

            if (isCameraCenteredOnUser) {
                val currentTilt = if (currentTilt == 0f) DEFAULT_TILT else this@MapFragment.currentTilt
                // Only the first centered fix animates, through a callback that hides the loading
                // view and ends the init phase on finish or cancel. Later fixes pass no callback,
                // and animateCameraToLocation then moves the camera instantly.
                if (isInit) animateCameraToLocation(
                    currentLocation,
                    currentZoom.coerceAtLeast(DEFAULT_ZOOM.toFloat()),
                    currentTilt,
                    mMap.cameraPosition.bearing,
                    object : CancelableCallback {
                        override fun onFinish() {
                            showLoadingView(false)
                            isInit = false
                        }

                        override fun onCancel() {
                            showLoadingView(false)
                            isInit = false
                        }
                    })
                else animateCameraToLocation(
                    currentLocation,
                    currentZoom.coerceAtLeast(DEFAULT_ZOOM.toFloat()),
                    currentTilt,
                    mMap.cameraPosition.bearing,
                    null
                )
            }

            // Runs on every fix, whether or not the camera follows the user.
            showUserTooFarWarningIfNeeded()
        }

        override fun onLocationAvailability(availability: LocationAvailability) {
            // Not used
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMapBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData must run before the map loads, because the route id and points it sets are read
        // in setUpMap.
        initData()
        setOnClickListeners()

        // The loading view stays up until the first centering ends or
        // checkUserLocationAvailability reports no location.
        showLoadingView(true)

        mSensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        mFusedLocationClient =
            LocationServices.getFusedLocationProviderClient(
                requireContext()
            )

        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        mapFragment?.getMapAsync(this)
    }

    /**
     * Reads the KML file name from preferences, uses it as the route id, and parses the file into
     * route points. Without a file the list is empty, so the route is not drawn and the warning
     * never shows.
     */
    private fun initData() {
        context?.let {
            val appPrefs = AppPrefs(it)
            val kmlRoute = appPrefs.kmlRoute
            roteiro.nid = kmlRoute.fileMap
            val directoryAccessor = DirectoryAccessor(it)
            val file = directoryAccessor.getFile(kmlRoute.fileMap)
            latLngList = file?.let { assetFile -> parseKMLToLatLngList(assetFile) } ?: emptyList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resetting the flag lets the no-location toast show once more after each return to the
        // screen.
        isLocationDisabledWarningShown = false
        startLocationUpdates()

        // SENSOR_DELAY_GAME delivers orientation events fast enough for the arrow and camera to
        // turn smoothly. Every event may move the camera.
        mSensorManager?.registerListener(
            this,
            mSensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_GAME
        )
    }

    /**
     * Stops both location and sensor callbacks so neither touches the map while the fragment is
     * not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        mFusedLocationClient.removeLocationUpdates(locationCallback)
        mSensorManager?.unregisterListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mSensorManager?.unregisterListener(this)
        mFusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mSensorManager?.unregisterListener(this)

        // A new view goes through the animated first centering again.
        isInit = true
        // A recreated view gets a new map, so the route, the user's marker, the places and the
        // tile layer are drawn on it again, and it starts on the normal layer.
        routeHelper = PolylineHelper()
        currentLocationMarker = null
        lastLocation = null
        mTileOverlay = null
        lastMapLayerSelected = 1

        val fragment = activity?.supportFragmentManager?.findFragmentById(R.id.map)
        fragment?.let {
            parentFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * This is where we can add markers or lines, add listeners or move the camera.
     * If Google Play services is not installed on the device, the user will be prompted to install
     * it inside the SupportMapFragment. This method will only be triggered once the user has
     * installed Google Play services and returned to the app.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Points of interest are added before setUpMap, so they are on the map before the camera
        // is framed and the route is drawn.
        mMap = googleMap

        //Add pois to map
        addPoisToMap()

        setUpMap()

        setOnInfoWindowClickListener()
    }

    /**
     * Set all the minimum required configuration
     */
    private fun setUpMap() {
        with(mMap) {
            // Disables indoor maps
            isIndoorEnabled = false

            // Keep the built-in location layer off when we have the permissions
            if (Utils.isEnabledLocationPermission(context)) {
                // Assigning isMyLocationEnabled requires the location permission, so it is only
                // set when permission is granted. The custom arrow marker takes the place of the
                // built-in dot.
                isMyLocationEnabled = false
            }

            // UI Settings
            uiSettings.isCompassEnabled = false
            uiSettings.isMyLocationButtonEnabled = false
            uiSettings.isZoomGesturesEnabled = true
            uiSettings.isZoomControlsEnabled = false

            // Only user gestures stop following; camera moves made by this code keep it.
            setOnCameraMoveStartedListener { reason ->
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) updateViewStateCameraCenteredOnUser(
                    false, false
                )
            }

            this.setOnCameraIdleListener {
                // Zoom is always recorded so later following keeps the user's zoom. Tilt is
                // recorded only after init, so the animation's DEFAULT_TILT is not mistaken for a
                // user choice.
                this.cameraPosition.zoom.also { currentZoom = it }
                if (!isInit) this.cameraPosition.tilt.also { currentTilt = it }
            }

            // isFirstLoad is true here, so the button state is applied before any fix exists.
            updateViewStateCameraCenteredOnUser(cameraCenteredOnUser = true, isFirstLoad = true)

            // The bounds-based default camera needs the map laid out, which the loaded callback
            // ensures. Once the route is drawn, location updates are restarted.
            setOnMapLoadedCallback {
                animateCameraToDefaultPosition()
                roteiro.nid?.takeIf { it.isNotEmpty() }?.let {
                    loadRouteTrackOnMap(
                        it, mMap
                    ) { startLocationUpdates() }
                }
            }
        }
    }

    /**
     * Sets up location updates.
     */
    private fun startLocationUpdates() {
        // Check if we have a previous location request
        mFusedLocationClient.removeLocationUpdates(locationCallback)
        // Removing the callback first leaves only one registration, since both onResume and route
        // loading call this. The listener runs whether the request succeeded or not.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper())
            .addOnCompleteListener {
                this@MapFragment.checkUserLocationAvailability()
            }
    }

    /**
     * Handles the logic for checking if the location request was successful.
     */
    @SuppressLint("MissingPermission")
    private fun checkUserLocationAvailability() {
        // The no-location toast appears at most once per resume, since onResume resets the flag.
        // It is also skipped once the fragment is detached. With location on and permitted, no
        // fix yet only means the first one is on its way, and it ends the loading view.
        if (isLocationDisabledWarningShown || !isAdded) return

        // The toast shows only when no fix has arrived and either GPS is off or permission is
        // missing. With both on, the first fix will end the loading view instead.
        if (currentLocation == null && !(Utils.isGPSEnable(context) && Utils.isEnabledLocationPermission(context))) {
            isLocationDisabledWarningShown = true

            Utils.showToast(context, R.string.error_no_location)
            showLoadingView(false)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Orientation is ignored until there is a fix to rotate the arrow around.
        if (currentLocation == null) return

        val sensorType: Int = event.sensor.type

        if (sensorType == Sensor.TYPE_ORIENTATION) {
            // values[0] is the azimuth in degrees, rounded to whole degrees: 123.6 becomes 124.0.
            val azimuth = event.values[0].roundToInt().toFloat()

            // Update user location marker rotation
            updateUserLocationMarker(currentLocation, azimuth)

            val currentTilt = if (currentTilt == 0f) DEFAULT_TILT else this@MapFragment.currentTilt
            // The camera turns with the device only after init and while following. Places are
            // looked up only in that state, and retrievePlaces throttles the requests by distance.
            if (!isInit && isCameraCenteredOnUser) {
                animateCameraToLocation(
                    currentLocation, currentZoom.coerceAtLeast(DEFAULT_ZOOM.toFloat()), currentTilt, azimuth, null
                )

                currentLocation?.let { location -> retrievePlaces(location) }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // We dont use it for now
    }

    private fun loadRouteTrackOnMap(idRuta: String?, googleMap: GoogleMap?, onLoadFinished: Runnable?) {
        if (idRuta == null || googleMap == null) return

        // The helper remembers which route it drew. It is replaced in onDestroyView, so a
        // recreated map draws the route again.
        if (routeHelper.isRouteAlreadyDrawn(idRuta)) return

        // Eliminamos todas las polilíneas previamente dibujadas
        routeHelper.removeAllDrawnRoutes()

        // An empty point list means the KML file gave nothing, so the user is told the route
        // cannot be drawn.
        if (latLngList.isNotEmpty()) {
            obtainOfflineRouteProfiles(idRuta, googleMap, onLoadFinished)
        } else {
            Utils.showToast(context, R.string.toast_unable_draw_route)
        }
    }

    private fun obtainOfflineRouteProfiles(idRuta: String?, googleMap: GoogleMap?, callback: Runnable?) {
        if (idRuta.isNullOrEmpty() || googleMap == null) return

        val context = activity
        // Without an attached activity nothing is drawn and the callback is not run.
        if (latLngList.isNotEmpty() && context != null) {
            drawRouteTrackOnMap(
                idRuta, latLngList, googleMap, context, callback
            )
        }
    }

    private fun drawRouteTrackOnMap(
        idRuta: String, routeProfiles: List<LatLng?>?, googleMap: GoogleMap, context: Context, callback: Runnable?
    ) {

        // Eliminamos todas las polilíneas previamente dibujadas
        routeHelper.removeAllDrawnRoutes()

        routeHelper.drawRouteProfilesOnMap(
            idRuta, routeProfiles, googleMap, context, true, false, 25
        )

        // The callback runs right after drawing, on the same thread.
        callback?.run()
    }

    private fun addPoisToMap() {

        // A failing CSV read is only printed, and the list stays empty, so no POI markers appear.
        var list: List<Poi> = ArrayList()
        try {
            list = ReadPoiFromCSV.convertPoi(activity, Constants.POIS_VIGO_FILE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (list != null) {
            for (poi: Poi in list) {
                // These markers carry no tag, so the info-window listener ignores clicks on them.
                mMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(poi.latLng.latitude, poi.latLng.longitude))
                        .title(poi.name)
                        .snippet(poi.completeAddress)
                        .icon(Utils.bitmapDescriptorFromVector(activity, R.drawable.ic_default_poi))
                )
            }

        }
    }

    /**
     * Update user location marker rotation
     *
     * @param userLocation
     * @param rotation
     */
    private fun updateUserLocationMarker(userLocation: Location?, rotation: Float?) {
        val activity = activity
        // A fix that comes before the map is ready is left to the next fix or heading.
        if (activity == null || userLocation == null || !::mMap.isInitialized) return

        // The first fix creates a flat marker anchored at its centre, so rotation pivots on the
        // user's position and turns with the map. Later calls only move it.
        if (currentLocationMarker == null) {
            currentLocationMarker = mMap.addMarker(
                MarkerOptions()
                    .flat(true)
                    .position(LatLng(userLocation.latitude, userLocation.longitude))
                    .icon(Utils.bitmapDescriptorFromVector(activity, R.drawable.ic_navigation_arrow_green))
                    .anchor(0.5f, 0.5f)
            )
        } else {
            currentLocationMarker!!.position = LatLng(userLocation.latitude, userLocation.longitude)
        }

        // Update rotation if it's not null
        if (rotation != null) {
            currentLocationMarker?.rotation = rotation
        }
    }

    private fun updateViewStateCameraCenteredOnUser(cameraCenteredOnUser: Boolean, isFirstLoad: Boolean) {
        isCameraCenteredOnUser = cameraCenteredOnUser

        updateStateButtonCenterUser(cameraCenteredOnUser, isFirstLoad)
    }

    /**
     * Método que muestra un mensaje sobre si un usuario está muy lejos de la ruta
     */
    private fun showUserTooFarWarningIfNeeded() {
        val userLocation = currentLocation

        //En el caso de que la localización sea nula o la ruta esté vacía no mostraremos el mensaje
        if (userLocation == null || latLngList.isEmpty()) return

        val isTooFar = latLngList.all { it.toLocation().distanceTo(userLocation) >= MAX_DISTANCE_TO_ROUTE }

        binding.tvNavigationWarning.visibility = if (isTooFar) View.VISIBLE else View.GONE
    }

    /**
     * Updates the UI state of the center user button based on the camera position.
     *
     * @param cameraCenteredOnUser Whether the camera is centered on the user.
     * @param isFirstLoad          Check if the map is loading the first time. To avoid crashes because the
     * images are assigned through its id resource
     */
    private fun updateStateButtonCenterUser(cameraCenteredOnUser: Boolean, isFirstLoad: Boolean) {
        // Skipped without a fix, except on first load.
        if (!isFirstLoad && currentLocation == null) return

        // While following, the button is disabled, because pressing it would change nothing. It
        // also shows the selected icon and background at 0.8 alpha.
        binding.btnCenterUser.isEnabled = !cameraCenteredOnUser

        val drawableResId = if (cameraCenteredOnUser) R.drawable.ic_navigation_selected else R.drawable.ic_navigation

        binding.btnCenterUser.setImageDrawable(ResourcesCompat.getDrawable(resources, drawableResId, null))

        val alphaLevel = if (cameraCenteredOnUser) 0.8f else 1.0f
        binding.btnCenterUser.alpha = alphaLevel

        val backgroundResId = if (cameraCenteredOnUser) R.drawable.btn_navigation_layers else R.drawable.btn_map_layers

        binding.btnCenterUser.background = ResourcesCompat.getDrawable(resources, backgroundResId, null)
    }

    /**
     * Manage the dialog with the options to change the base map.
     * /!\ If you want to add a new option to this dialog, don't forget to modify the correspondence on:
     * R.array.map_layer
     */
    private fun showDialogChangeBaseMap() {
        // The checked entry is the last choice, and choosing an entry applies it and closes the
        // dialog. Index 0 hides the base map and shows only the custom tile layer; indices 1 to 3
        // hide that layer and choose the normal, satellite or hybrid map.
        AlertDialog.Builder(activity).setTitle(getString(R.string.layers))
            .setNegativeButton(getString(R.string.cancel), null)
            .setSingleChoiceItems(
                resources.getStringArray(R.array.map_layer),
                lastMapLayerSelected
            ) { dialog: DialogInterface, which: Int ->
                when (which) {
                    0 -> {
                        mMap.mapType = GoogleMap.MAP_TYPE_NONE
                        setVisibleTileOverlay(true)
                    }
                    1 -> {
                        mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                        setVisibleTileOverlay(false)
                    }
                    2 -> {
                        mMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                        setVisibleTileOverlay(false)
                    }
                    3 -> {
                        mMap.mapType = GoogleMap.MAP_TYPE_HYBRID
                        setVisibleTileOverlay(false)
                    }
                }
                lastMapLayerSelected = which
                dialog.dismiss()
            }
            .show()
    }

    private fun setVisibleTileOverlay(isVisible: Boolean) {
        // The overlay is built once with 256x256 tiles from Utils.getTileUrl(). Later calls only
        // change its visibility, so choosing a non-tile layer first still creates it, hidden.
        if (mTileOverlay != null) {
            mTileOverlay!!.isVisible = isVisible
        } else {
            val tileProvider: TileProvider = TileProvider(256, 256, Utils.getTileUrl())

            val tileOverlayOptions = TileOverlayOptions().tileProvider(tileProvider)

            mTileOverlay = mMap.addTileOverlay(tileOverlayOptions)
            mTileOverlay!!.isVisible = isVisible
        }
    }

    /**
     * Set the visibility of the loading view
     * @param isVisible
     */
    internal fun showLoadingView(isVisible: Boolean) {
        val loadingVisibility = if (isVisible) View.VISIBLE else View.GONE
        binding.loadingView.visibility = loadingVisibility
    }

    /**
     * Set all the buttons to modify the map
     */
    private fun setOnClickListeners() {
        binding.btnChooseLayers.setOnClickListener { showDialogChangeBaseMap() }
        // Following stops first, so the next fix does not pull the camera away from the route.
        binding.btnCenterRoute.setOnClickListener {
            updateViewStateCameraCenteredOnUser(cameraCenteredOnUser = false, isFirstLoad = false)
            animateCameraToRoute()
        }
        binding.btnCenterUser.setOnClickListener {
            updateViewStateCameraCenteredOnUser(cameraCenteredOnUser = true, isFirstLoad = false)
        }
    }

    /**
     * Animate the map to the route
     */
    private fun animateCameraToRoute() {
        // The padding is 35% of the screen width: on a 1080 px wide screen the route is framed
        // with 378 px of padding. Without route points the default area is shown instead.
        if (latLngList.isNotEmpty()) {
            val widthScreen = Utils.getWidthScreen(activity)
            val northeast = Utils.getNorthEast(latLngList)
            val southwest = Utils.getSouthWest(latLngList)
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                LatLngBounds(southwest, northeast),
                (widthScreen * 0.35).toInt()
            )

            mMap.animateCamera(cameraUpdate)
        } else animateCameraToDefaultPosition()
    }

    private fun animateCameraToDefaultPosition() {
        // Fixed corners of the default area, framed with 100 px of padding and moved to without
        // animation.
        val northeast = LatLng(44.0, -6.6)
        val southwest = LatLng(41.7, -9.5)
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(LatLngBounds(southwest, northeast), 100)
        mMap.moveCamera(cameraUpdate)
    }

    /**
     * Animate the camera to a location
     * @param location
     * @param zoom
     * @param tilt
     * @param compassBearingRelativeToTrueNorth
     * @param callback
     */
    private fun animateCameraToLocation(
        location: Location?, zoom: Float, tilt: Float, compassBearingRelativeToTrueNorth: Float, callback: CancelableCallback?
    ) {
        // Without a fix the camera does not move.
        if (location == null) return

        val newPosition = CameraPosition(
            LatLng(location.latitude, location.longitude), zoom, tilt, compassBearingRelativeToTrueNorth
        )

        // A null callback means an instant move, so only the first centering, which passes a
        // callback, animates.
        if (callback == null) mMap.moveCamera(CameraUpdateFactory.newCameraPosition(newPosition))
        else mMap.animateCamera(CameraUpdateFactory.newCameraPosition(newPosition), callback)
    }

    private fun setOnInfoWindowClickListener() {
        mMap.setOnInfoWindowClickListener {
            // Only place markers from drawMarkers carry a Place tag. Detail also needs a current
            // fix to pass along.
            val place = it.tag as Place?
            val currentLocation = currentLocation
            if (place != null && currentLocation != null) {
                val data = PlaceDetailInputData(place, currentLocation)

                findNavController().navigate(
                    ArMapFragmentDirections.actionNavigationMapToNavigationPlaceDetail(
                        data
                    )
                )
            }
        }
    }

    private fun drawMarkers(places: List<Place>) {
        // Earlier place markers are taken off the map before the new set is drawn.
        for (marker in lastMarkerPlaces) {
            if (marker != null) marker.remove()
        }

        for (place in places) {
            val drawableResId = Utils.getDrawableResId(context, place.tipo?.id)

            // The icon is scaled to 32 by 45. If one icon cannot be made, the loop ends, and later
            // places get no marker.
            val descriptor = Utils.transformDrawableResource(context, drawableResId, 32, 45)
                ?: return

            val latLng = LatLng(place.latitud, place.longitud)
            val address = getAddress(place.calle, place.numero, place.municipio)

            val markerOptions =
                MarkerOptions().position(latLng).title(place.nombre).snippet(address).icon(descriptor)

            val marker = mMap.addMarker(markerOptions)
            // The tag lets the info-window listener recover the Place.
            marker?.setTag(place)

            lastMarkerPlaces.add(marker)
        }
    }

    private fun retrievePlaces(location: Location) {
        //Checking location
        val lastLocation = lastLocation
        // A lookup runs only after a move of at least 500 m. If the last lookup was at A, a fix
        // 300 m away returns here, while one 600 m away triggers a new request.
        if (lastLocation != null) {
            val distance = location.distanceTo(lastLocation)
            if (distance < 500.0f) return
        }
        // The position is stored before the request, so a failed request is not retried until
        // another 500 m has been covered.
        this.lastLocation = location

        val language = PreferencesUtils.getLanguage()
        // Requests places of the listed type ids around the fix, in the user's language and with
        // radius "1000".
        GetPlaces.Builder()
            .point(Point(location.latitude, location.longitude))
            .language(language.code)
            .radio("1000")
            .types("1,2,3,4,5,6,7,8,9").build()
            .call(context, object : ApiCallback<List<Place>> {
                override fun onSuccess(result: List<Place>) {
                    val activity = this@MapFragment.activity
                    // Results that come back after the activity has finished are dropped.
                    if (activity != null && !activity.isFinishing) drawMarkers(result)
                }

                override fun onNotFound() {
                    Log.e(TAG, "onNotFound: ")
                }

                override fun onError(error: Exception) {
                    Log.e(TAG, "onError: $error")
                }
            })
    }
}
