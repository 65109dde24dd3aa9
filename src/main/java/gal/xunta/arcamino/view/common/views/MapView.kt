package gal.xunta.arcamino.view.common.views

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.utils.Utils
import gal.xunta.arcamino.view.common.models.Action
import gal.xunta.arcamino.view.common.models.MapConfig
import gal.xunta.arcamino.view.common.models.Markeable

/**
 * Draws Markeables on a GoogleMap as its MapConfig says. The camera starts on the config's LatLng
 * at its close zoom.
 */
class MapView(
    private val context: Context,
    private val googleMap: GoogleMap,
    private val mapConfig: MapConfig,
    private val listener: ((Action) -> Unit)? = null
) {

    /**
     * Sent to the listener when a drawn marker is clicked, if the config enables marker clicks.
     */
    data class MarkerClick(val markeable: Markeable) : Action

    private val markers = mutableListOf<Marker>()
    private var navigationMarker: Marker? = null

    init {
        mapConfig.latLng?.let { moveCamera(it) }
        // Returning false leaves the map's own handling (info window) in place.
        googleMap.setOnMarkerClickListener { marker ->
            val markeable = marker.tag as? Markeable
            if (!mapConfig.isMarkerClickEnabled || markeable == null) return@setOnMarkerClickListener false
            listener?.invoke(MarkerClick(markeable))
            if (mapConfig.isAnimateCameraAfterMarkerClickEnabled) {
                googleMap.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(markeable.latLng, mapConfig.closeZoom, 0f, 0f)
                    )
                )
            }
            true
        }
    }

    fun drawMarker(markeable: Markeable) {
        val markerOptions = MarkerOptions()
            .position(markeable.latLng)
            .title(markeable.title)
            .snippet(markeable.subTitle)
        // 0 is what a missing m_<type> drawable resolves to; the default marker is drawn then.
        markeable.drawableResIconId?.takeIf { it != 0 }?.let { markerOptions.icon(getIcon(it)) }
        googleMap.addMarker(markerOptions)?.let { marker ->
            marker.tag = markeable
            markers.add(marker)
        }
    }

    fun drawMarkers(markeables: List<Markeable>) {
        markeables.forEach { drawMarker(it) }
    }

    /**
     * Removes the markers drawn through this view; the user's marker stays.
     */
    fun deleteAllMarkers() {
        markers.forEach { it.remove() }
        markers.clear()
    }

    /**
     * With the navigation marker enabled, puts the user's arrow at the last known location and
     * centres the camera there.
     */
    @SuppressLint("MissingPermission")
    fun setMyLocation() {
        if (!mapConfig.isNavigationMarkerEnabled) return
        LocationServices.getFusedLocationProviderClient(context)
            .getLastLocation(LastLocationRequest.Builder().build())
            .addOnSuccessListener { location ->
                if (location == null) return@addOnSuccessListener
                val latLng = LatLng(location.latitude, location.longitude)
                val marker = navigationMarker
                if (marker != null) {
                    marker.position = latLng
                } else {
                    navigationMarker = googleMap.addMarker(
                        MarkerOptions()
                            .flat(true)
                            .position(latLng)
                            .icon(Utils.bitmapDescriptorFromVector(context, R.drawable.ic_navigation_arrow_green))
                            .anchor(0.5f, 0.5f)
                    )
                }
                moveCamera(latLng)
            }
    }

    private fun moveCamera(latLng: LatLng) {
        googleMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, mapConfig.closeZoom, 0f, 0f))
        )
    }

    /**
     * Sized by the config's dimensions, or 32x45 dp like the map's place markers.
     */
    private fun getIcon(drawableResId: Int): BitmapDescriptor? {
        val density = context.resources.displayMetrics.density
        val width = mapConfig.markerWidthResId?.let { (context.resources.getDimension(it) / density).toInt() } ?: 32
        val height = mapConfig.markerHeightResId?.let { (context.resources.getDimension(it) / density).toInt() } ?: 45
        return Utils.transformDrawableResource(context, drawableResId, width, height)
    }
}
