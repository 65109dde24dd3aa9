/*
 * Keeps three user settings in a private SharedPreferences file named "preferences": the chosen
 * KmlRoute (stored as JSON through Moshi), a tutorial-shown flag and a far AR drawing distance.
 * Each getter reads its key directly, and each setter writes it with apply(), so the properties
 * share no other state and need no call order.
 */
package gal.xunta.arcamino.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import gal.xunta.arcamino.common.Constants
import gal.xunta.arcamino.domain.models.KmlRoute

class AppPrefs(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(USER_SHARED_PREFERENCES, Context.MODE_PRIVATE)

    var kmlRoute: KmlRoute
        get() {
            // If no route is stored, the string form of KmlRoute.Vigo is passed to the same
            // lenient adapter.
            val route =
                sharedPreferences.getString(KEY_KML_ROUTE, KmlRoute.Vigo.toString())
            val moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<KmlRoute> = moshi
                .adapter(KmlRoute::class.java)
                .lenient()
            // A null string or a null parse result falls back to KmlRoute.Vigo.
            return route?.let { jsonAdapter.fromJson(it) } ?: KmlRoute.Vigo
        }
        set(route) {
            val moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<KmlRoute> = moshi.adapter(KmlRoute::class.java)
            // apply() writes to disk in the background, but the next get already sees the new
            // value.
            sharedPreferences.edit().putString(KEY_KML_ROUTE, jsonAdapter.toJson(route)).apply()
        }

    var didShowTutorial: Boolean
        get() {
            // Defaults to false, so the tutorial counts as not shown until the setter stores true.
            return sharedPreferences.getBoolean(KEY_SHOW_TUTORIAL, false)
        }
        set(didShow) {
            sharedPreferences.edit().putBoolean(KEY_SHOW_TUTORIAL, didShow).apply()
        }

    var arFarMaxDrawnDistance: Int
        get() {
            // Returns the default distance until a value has been stored.
            return sharedPreferences.getInt(KEY_AR_FAR_MAX_DRAWN_DISTANCE, Constants.DEFAULT_AR_FAR_MAX_DRAWN_DISTANCE)
        }
        set(value) {
            sharedPreferences.edit().putInt(KEY_AR_FAR_MAX_DRAWN_DISTANCE, value).apply()
        }

    companion object {
        private const val USER_SHARED_PREFERENCES = "preferences"
        private const val KEY_KML_ROUTE = "KML_FILE"
        private const val KEY_SHOW_TUTORIAL = "SHOW_TUTORIAL"
        private const val KEY_AR_FAR_MAX_DRAWN_DISTANCE = "ar_far_max_drawn_distance_key"
    }
}
