/*
 * Carries the one required argument of the place detail screen, a PlaceDetailInputData, and moves
 * it under the key "inputData" into and out of a Bundle or a SavedStateHandle. toBundle and
 * toSavedStateHandle write the value, and fromBundle and fromSavedStateHandle read it back into a
 * new instance. Each method first checks the argument type: Parcelable wins over Serializable, and
 * any other type throws UnsupportedOperationException. The readers throw IllegalArgumentException
 * when the key is absent or holds null, so the argument is always present.
 */
package gal.xunta.arcamino.view.placedetail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import gal.xunta.arcamino.view.placedetail.models.PlaceDetailInputData
import java.io.Serializable

data class PlaceDetailFragmentArgs(
    val inputData: PlaceDetailInputData
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable. PlaceDetailInputData is Parcelable, so this branch is taken and the
        // Serializable branch is not reached.
        if (Parcelable::class.java.isAssignableFrom(PlaceDetailInputData::class.java)) {
            result.putParcelable("inputData", this.inputData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlaceDetailInputData::class.java)) {
            result.putSerializable("inputData", this.inputData as Serializable)
        } else {
            throw UnsupportedOperationException(PlaceDetailInputData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // The handle is filled with set, so fromSavedStateHandle can read the same key back.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PlaceDetailInputData::class.java)) {
            result.set("inputData", this.inputData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlaceDetailInputData::class.java)) {
            result.set("inputData", this.inputData as Serializable)
        } else {
            throw UnsupportedOperationException(PlaceDetailInputData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaceDetailFragmentArgs {
            // The app's class loader is set before any read, so the Bundle can unparcel
            // PlaceDetailInputData, which the default loader may not find.
            bundle.classLoader = PlaceDetailFragmentArgs::class.java.classLoader
            // This is nullable because the stored value may be null; the checks below throw before
            // it reaches the non-null constructor parameter.
            val __inputData : PlaceDetailInputData?
            if (bundle.containsKey("inputData")) {
                if (Parcelable::class.java.isAssignableFrom(PlaceDetailInputData::class.java) ||
                        Serializable::class.java.isAssignableFrom(PlaceDetailInputData::class.java)) {
                    __inputData = bundle.get("inputData") as PlaceDetailInputData?
                } else {
                    throw UnsupportedOperationException(PlaceDetailInputData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected as well as a missing key, because the
                // argument has no null allowed and no default.
                if (__inputData == null) {
                    throw IllegalArgumentException("Argument \"inputData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"inputData\" is missing and does not have an android:defaultValue")
            }
            return PlaceDetailFragmentArgs(__inputData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlaceDetailFragmentArgs {
            // Unlike fromBundle, this needs no class loader, since the handle holds the object
            // itself and not parcelled bytes.
            val __inputData : PlaceDetailInputData?
            if (savedStateHandle.contains("inputData")) {
                if (Parcelable::class.java.isAssignableFrom(PlaceDetailInputData::class.java) ||
                        Serializable::class.java.isAssignableFrom(PlaceDetailInputData::class.java)) {
                    __inputData = savedStateHandle.get<PlaceDetailInputData?>("inputData")
                } else {
                    throw UnsupportedOperationException(PlaceDetailInputData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__inputData == null) {
                    throw IllegalArgumentException("Argument \"inputData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"inputData\" is missing and does not have an android:defaultValue")
            }
            return PlaceDetailFragmentArgs(__inputData)
        }
    }
}
