/*
 * Builds the navigation directions for an action that leads from the place detail screen to
 * another place detail screen, which calls for a new PlaceDetailInputData. The companion factory
 * is the only way in, because the outer constructor is private. The private action class pairs a
 * fixed action id with arguments packed under the key "inputData", the key that
 * PlaceDetailFragmentArgs.fromBundle reads.
 */
package gal.xunta.arcamino.view.placedetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import gal.xunta.arcamino.R
import gal.xunta.arcamino.view.placedetail.models.PlaceDetailInputData
import java.io.Serializable

class PlaceDetailFragmentDirections private constructor() {
    private data class ActionNavigationPlaceDetailSelf(
        val inputData: PlaceDetailInputData
    ) : NavDirections {
        /**
         * This resource id names the navigation action that the navigation controller runs.
         */
        override val actionId: Int = R.id.action_navigation_place_detail_self

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PlaceDetailInputData::class.java)) {
                    result.putParcelable("inputData", this.inputData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PlaceDetailInputData::class.java)) {
                    result.putSerializable("inputData", this.inputData as Serializable)
                } else {
                    throw UnsupportedOperationException(PlaceDetailInputData::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionNavigationPlaceDetailSelf(inputData: PlaceDetailInputData): NavDirections =
                ActionNavigationPlaceDetailSelf(inputData)
    }
}
