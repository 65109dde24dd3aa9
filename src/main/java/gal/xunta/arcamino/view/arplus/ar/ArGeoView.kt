/*
 * Wraps the AR screen's inflated layout and ties it to a lifecycle owner. Construction inflates
 * the binding, and onCreate finds the map fragment and, once the Google map is ready, builds a
 * MapView and sizes the round map cards from the screen width. onResume and onPause are forwarded
 * to the GL surface, and onDestroy removes the map fragment. The remaining methods post status,
 * info and error changes to the UI thread through the same binding. removeMap only removes
 * something after onCreate has assigned mapFragment; before that, the uninitialized access is
 * caught and logged.
 */
package gal.xunta.arcamino.view.arplus.ar

import android.content.res.ColorStateList
import android.opengl.GLSurfaceView
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.ar.core.Earth
import gal.xunta.arcamino.BuildConfig
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.getScreenWidthPixels
import gal.xunta.arcamino.databinding.FragmentArPlusBinding
import gal.xunta.arcamino.view.common.models.Action
import gal.xunta.arcamino.view.common.models.MapConfig
import gal.xunta.arcamino.view.common.views.MapView
import gal.xunta.arqmob.views.AmErrorView

class ArGeoView(
    val activity: FragmentActivity,
    private val mapConfig: MapConfig,
    private val listener: ((Action) -> Unit)? = null
) : DefaultLifecycleObserver {

    val TAG = "ArGeoRenderer"
    /**
     * Assigned in init, so it is ready before any lifecycle callback uses it.
     */
    lateinit var binding: FragmentArPlusBinding
    /**
     * Stays null until the asynchronous map callback in onCreate has run.
     */
    var mapView: MapView? = null

    private lateinit var mapFragment: SupportMapFragment

    init {
        binding = FragmentArPlusBinding.inflate(activity.layoutInflater).apply {
            statusText.isVisible = BuildConfig.DEBUG
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // findFragmentById returns null if the layout has no fragment with this id, and the
        // non-null cast then throws.
        mapFragment = (activity.supportFragmentManager.findFragmentById(
            R.id.ar_geo_map
        ) as SupportMapFragment).apply {

            getMapAsync { googleMap ->
                mapView = MapView(this@ArGeoView.activity, googleMap, mapConfig, listener)

                val margin = this@ArGeoView.activity.resources.getDimensionPixelSize(R.dimen.map_margin)
                // The map is 110% of the screen width, so the square parent card is wider than the
                // screen; a 1080 px screen gives 1188 px.
                val widthSizeMap = (this@ArGeoView.activity.windowManager.getScreenWidthPixels() * 1.1).toInt()
                // The inner card leaves one margin on each side; with a 16 px margin, 1188 - 32 =
                // 1156 px.
                val widthCard = widthSizeMap - (margin * 2)
                // A radius of half the width turns the square inner card into a circle, here 578
                // px.
                val maxRadiusCard = widthCard / 2
                // The parent gets half its own width, 594 px, but setShapeBackground applies it
                // only to the top two corners.
                val cornerRadius = widthSizeMap / 2
                binding.parentCardView.layoutParams = LinearLayout.LayoutParams(widthSizeMap, widthSizeMap).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                binding.cardView.layoutParams = LinearLayout.LayoutParams(widthCard, widthCard).apply {
                    setMargins(margin, margin, margin, margin)
                }
                binding.parentCardView.setShapeBackground(cornerSize = cornerRadius.toFloat())

                binding.cardView.radius = maxRadiusCard.toFloat()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // GLSurfaceView needs the host's resume and pause forwarded so it can restart and stop its
        // rendering thread.
        binding.surfaceView.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        binding.surfaceView.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The map fragment is removed before the superclass callback runs.
        removeMap()
        super.onDestroy(owner)
    }

    fun removeMap() {
        try {
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.remove(mapFragment).commit()
        } catch (e: Exception) {
            Log.e(TAG, "onDestroy: $e")
        }
    }

    fun getSurfaceView(): GLSurfaceView {
        return binding.surfaceView
    }

    // The status text is only shown in debug builds
    fun updateStatusText(earth: Earth?) {
        if (BuildConfig.DEBUG) {
            activity.runOnUiThread {
                // With a null earth the pose part is empty, while the state and tracking values
                // read "null" through toString on the nullable.
                val geospatialPose =
                    earth?.let {
                        activity.getString(
                            R.string.geospatial_pose,
                            it.cameraGeospatialPose.latitude,
                            it.cameraGeospatialPose.longitude,
                            it.cameraGeospatialPose.horizontalAccuracy,
                            it.cameraGeospatialPose.altitude,
                            it.cameraGeospatialPose.verticalAccuracy,
                            it.cameraGeospatialPose.heading,
                            it.cameraGeospatialPose.headingAccuracy
                        )
                    } ?: ""
                binding.statusText.text =
                    activity.resources.getString(
                        R.string.earth_state,
                        earth?.earthState.toString(),
                        earth?.trackingState.toString(),
                        geospatialPose
                    )
            }
        }
    }

    fun showArInfo(visible: Boolean = true, info: String = "") {
        activity.runOnUiThread {
            binding.infoText.apply {
                text = info
                // The text is hidden when info is empty, even if visible is true.
                isVisible = visible && info.isNotEmpty()
            }
        }
    }

    fun hideError() {
        activity.runOnUiThread {
            binding.errorView.apply {
                isVisible = false
            }
        }
    }

    fun showError(
        title: String? = "",
        description: String,
        errorType: AmErrorView.ErrorType = AmErrorView.ErrorType.UNKNOWN,
        actionTitle: String? = null,
        hideAfterAction: Boolean = false,
        action: (() -> Unit)? = null
    ) {
        // The check runs on the calling thread before posting, so calls made while an error shows
        // are dropped rather than queued. Two calls made before the first post runs can both pass.
        if (binding.errorView.isVisible) return
        activity.runOnUiThread {
            binding.errorView.apply {
                setErrorType(errorType)
                setTitle(title)
                setDescription(description)
                setActionText(actionTitle)
                // Each showError replaces the previous click listener. With hideAfterAction the
                // view hides after the action has run.
                setOnActionClickListener {
                    action?.invoke()
                    if (hideAfterAction) hideError()
                }
                isVisible = true
            }
        }
    }

    fun setDistanceToPlaces(messageDistanceToPlaces: String) {
        // Sets the text on the calling thread, without posting to the UI thread.
        binding.tvDistanceToPlacesValue.text = messageDistanceToPlaces
    }

    fun setViewDistanceToPlacesOnClickListener(function: () -> Unit) {
        binding.viewDistanceToPlaces.setOnClickListener {
            function()
        }
    }

    /**
     * The fill defaults to white, and the bottom corners stay square.
     */
    private fun View.setShapeBackground(
        cornerSize: Float,
        @ColorRes resColor: Int = android.R.color.white
    ) {
        val shape = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setTopRightCornerSize(cornerSize)
                .setTopLeftCornerSize(cornerSize)
                .build()
        ).apply {
            fillColor = ColorStateList.valueOf(ContextCompat.getColor(context, resColor))
        }
        background = shape
    }
}
