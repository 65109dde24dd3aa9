package gal.xunta.arcamino.view.common.models

import androidx.annotation.DimenRes
import com.google.android.gms.maps.model.LatLng

/**
 * How a MapView behaves: where it starts, the zoom used when it centres, whether marker clicks
 * reach the listener and move the camera, whether the user's location is shown, and the marker
 * size (dimension resources; null keeps the icon's own size).
 */
class MapConfig private constructor(
    val isMarkerClickEnabled: Boolean,
    val isNavigationMarkerEnabled: Boolean,
    val latLng: LatLng?,
    val isAnimateCameraAfterMarkerClickEnabled: Boolean,
    val closeZoom: Float,
    @DimenRes val markerWidthResId: Int?,
    @DimenRes val markerHeightResId: Int?
) {

    class Builder {
        private var isMarkerClickEnabled = false
        private var isNavigationMarkerEnabled = false
        private var latLng: LatLng? = null
        private var isAnimateCameraAfterMarkerClickEnabled = false
        private var closeZoom = 15f
        private var markerWidthResId: Int? = null
        private var markerHeightResId: Int? = null

        fun isMarkerClickEnabled(enabled: Boolean) = apply { isMarkerClickEnabled = enabled }

        fun isNavigationMarkerEnabled(enabled: Boolean) = apply { isNavigationMarkerEnabled = enabled }

        fun latLng(latLng: LatLng) = apply { this.latLng = latLng }

        fun isAnimateCameraAfterMarkerClickEnabled(enabled: Boolean) =
            apply { isAnimateCameraAfterMarkerClickEnabled = enabled }

        fun closeZoom(zoom: Float) = apply { closeZoom = zoom }

        fun setMarkerDimensions(@DimenRes widthResId: Int, @DimenRes heightResId: Int) = apply {
            markerWidthResId = widthResId
            markerHeightResId = heightResId
        }

        fun build() = MapConfig(
            isMarkerClickEnabled,
            isNavigationMarkerEnabled,
            latLng,
            isAnimateCameraAfterMarkerClickEnabled,
            closeZoom,
            markerWidthResId,
            markerHeightResId
        )
    }
}
