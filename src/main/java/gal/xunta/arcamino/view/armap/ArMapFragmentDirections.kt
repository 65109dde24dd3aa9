/*
 * Builds the navigation action from the AR map screen to the place detail screen, and packs its
 * input data into a Bundle. The companion factory is the only way to get this action, and the
 * private data class supplies the action id and builds the arguments.
 */
package gal.xunta.arcamino.view.armap

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import gal.xunta.arcamino.R
import gal.xunta.arcamino.view.placedetail.models.PlaceDetailInputData
import java.io.Serializable

/**
 * Navigation directions from the AR map screen.
 */
class ArMapFragmentDirections private constructor() {
    /**
     * Being a data class, two actions with equal input data compare equal.
     */
    private data class ActionNavigationMapToNavigationPlaceDetail(
        val inputData: PlaceDetailInputData
    ) : NavDirections {
        override val actionId: Int = R.id.action_navigation_map_to_navigation_place_detail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared class, not the instance, and Parcelable wins when
                // both apply. If neither applies, the exception is thrown only when arguments are
                // read, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(PlaceDetailInputData::class.java)) {
                    result.putParcelable("inputData", this.inputData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PlaceDetailInputData::class.java)) {
                    result.putSerializable("inputData", this.inputData as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        PlaceDetailInputData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object {
        fun actionNavigationMapToNavigationPlaceDetail(
            inputData: PlaceDetailInputData
        ): NavDirections = ActionNavigationMapToNavigationPlaceDetail(inputData)
    }
}
