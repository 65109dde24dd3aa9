package gal.xunta.arcamino.common

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.core.location.LocationManagerCompat
import com.branodor.kmlparser.KML
import com.branodor.kmlparser.geometries.LineString
import com.google.android.gms.maps.model.LatLng
import gal.xunta.arcamino.R
import java.io.File

/**
 * With an action the dialog offers accept, which runs it, and cancel; without one only accept.
 */
fun showAlertDialog(context: Context, message: String, action: (() -> Unit)? = null) {
    showAlertDialog(context, 0, message, action)
}

/**
 * A style of 0 takes the context's default dialog theme.
 */
fun showAlertDialog(context: Context, style: Int, message: String, action: (() -> Unit)?) {
    val builder = AlertDialog.Builder(context, style)
        .setMessage(message)
        .setPositiveButton(R.string.dialog_accept) { _, _ -> action?.invoke() }
    if (action != null) builder.setNegativeButton(R.string.cancel, null)
    builder.show()
}

/**
 * The points of the file's LineString placemarks, in file order. Null when the file could not be
 * parsed, which the parser shows by never setting the KML centre.
 */
fun parseKMLToLatLngList(file: File): List<LatLng>? {
    val kml = KML(file)
    if (kml.kmlCenter == null) return null
    return kml.placemarks.flatMap { placemark ->
        (placemark.geometry as? LineString)?.points.orEmpty().map {
            LatLng(it.latitude.toDouble(), it.longitude.toDouble())
        }
    }
}

/**
 * "street number, municipality", leaving out the empty parts.
 */
fun getAddress(street: String?, number: String?, municipality: String?): String {
    val streetAndNumber = listOf(street, number).filterNot { it.isNullOrBlank() }.joinToString(" ")
    return listOf(streetAndNumber, municipality).filterNot { it.isNullOrBlank() }.joinToString(", ")
}

fun WindowManager.getScreenWidthPixels(): Int {
    val displayMetrics = DisplayMetrics()
    defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

fun openDial(context: Context?, phoneNumber: String) {
    context?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
}

fun openEmail(context: Context?, email: String, messageBody: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    intent.putExtra(Intent.EXTRA_TEXT, messageBody)
    context?.startActivity(intent)
}

/**
 * Directions from start to destination, in the Maps app or else the browser.
 */
fun openGoogleMaps(context: Context?, startLatLng: LatLng, destinationLatLng: LatLng) {
    val uri = Uri.parse(
        "https://www.google.com/maps/dir/?api=1" +
            "&origin=${startLatLng.latitude},${startLatLng.longitude}" +
            "&destination=${destinationLatLng.latitude},${destinationLatLng.longitude}"
    )
    context?.startActivity(Intent(Intent.ACTION_VIEW, uri))
}

fun openShare(context: Context?, content: String, title: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, content)
    context?.startActivity(Intent.createChooser(intent, title))
}

fun openUrl(context: Context?, url: String) {
    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

@JvmName("openUrlFrom")
fun Context?.openUrl(url: String) {
    openUrl(this, url)
}

fun Context?.openLocationSettings() {
    this?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}

fun Context.isLocationEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return LocationManagerCompat.isLocationEnabled(locationManager)
}

/**
 * Shows values as positions 1 to values.size and selects position.
 */
fun NumberPicker.setUp(position: Int, values: Array<String>): NumberPicker {
    minValue = 1
    maxValue = values.size
    displayedValues = values
    value = position
    wrapSelectorWheel = false
    return this
}

fun LatLng.toLocation(): Location {
    val location = Location("")
    location.latitude = latitude
    location.longitude = longitude
    return location
}
