/*
 * Wraps a Context to resolve strings, colors and drawables by resource id; strings are looked up
 * through a configuration set to the JVM default locale.
 */
package gal.xunta.arcamino.common.di.accessors

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import java.util.Locale

class ResourcesAccessor(private val context: Context) {

    fun getString(resId: Int): String {
        return getStringByLocale(resId)
    }
    fun getString(resId: Int, vararg args: Any): String {
        return getStringByLocale(resId, *args)
    }
    fun getColor(colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }

    fun getDrawable(drawableResId: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableResId)
    }

    /**
     * Works on a copy so the context's own configuration is untouched; the string comes from a
     * context built for Locale.getDefault(), which may differ from the locale the resources
     * already hold.
     */
    private fun getStringByLocale(resId: Int, vararg formatArgs: Any): String {
        val selectedLocale = Locale.getDefault()
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(selectedLocale)
        val stringResources = context.createConfigurationContext(configuration).resources
        return stringResources.getString(resId, *formatArgs)
    }
}
