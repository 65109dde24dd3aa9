/*
 * Extension helpers for activities, fragments and views: alert dialogs, disabled styling, image
 * loading, a number-picker dialog, and EasyPermissions requests and app-settings dialogs. The
 * permission and settings dialogs share the same accept and cancel string resources and take their
 * theme as a style resource id.
 */
package gal.xunta.arcamino.common.extensions

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.showAlertDialog

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

fun Activity.showAlert(message: String, action: () -> Unit) {
    showAlertDialog(this, message, action)
}

/**
 * Does nothing while the fragment has no context, e.g. when detached.
 */
fun Fragment.showAlert(message: String) {
    context?.let { showAlertDialog(it, message) }
}

fun Fragment.showAlert(message: String, action: () -> Unit) {
    context?.let { showAlertDialog(it, message, action) }
}

/**
 * Only disables: passing true leaves the layout as it is, so a view greyed out earlier is never
 * re-enabled.
 */
fun LinearLayout.setViewDisabled(isShow: Boolean) {
    if (!isShow) {
        this.isEnabled = false
        this.alpha = 0.3f
    }
}

fun TextView.changeColorOfViewDisabled(isShow: Boolean, color: Int) {
    if (!isShow) {
        // Index 1 is the top compound drawable; it is tinted solid with the color and set back as
        // the only drawable, so any start, end or bottom drawables are dropped.
        this.compoundDrawables[1]?.colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        this.setCompoundDrawables(null, this.compoundDrawables[1], null, null)
    }
}

fun ImageView.loadImageUrl(typeIconUrl: String, context: Context){
    // The Glide request is tied to the given context, not to the view itself.
    Glide.with(context).load(typeIconUrl).into(this)
}

fun Activity.buildingAlertDialogBuilderNumber(
    numberPicker: NumberPicker,
    action: (Int) -> Unit
) {
    LayoutInflater.from(this).inflate(android.R.layout.select_dialog_item, numberPicker)
    val alertDialogBuilder = AlertDialog.Builder(this)
    alertDialogBuilder.setView(numberPicker)
    alertDialogBuilder.setTitle(getString(R.string.settings_text_ar_plus_distance))
    // Not cancelable, so the dialog closes only through its two buttons.
    alertDialogBuilder.setCancelable(false)
    // The reported value is one less than the picker's, e.g. a picker showing 5 calls action(4).
    alertDialogBuilder.setPositiveButton(R.string.dialog_accept) { _, _ ->
        action(numberPicker.value - 1)
    }
    alertDialogBuilder.setNegativeButton(
        getString(R.string.cancel)
    ) { dialog, _ ->
        dialog.cancel()
    }
    val alertDialog = alertDialogBuilder.create()
    alertDialog.show()
}

fun Activity.showAppSettingsDialog(style: Int, rationale: String) {
    AppSettingsDialog.Builder(this)
        .setTitle(R.string.app_name)
        .setRationale(rationale)
        .setPositiveButton(R.string.dialog_accept)
        .setNegativeButton(R.string.cancel)
        .setThemeResId(style)
        .build()
        .show()
}

fun Fragment.showAppSettingsDialog(style: Int, rationale: String) {
    AppSettingsDialog.Builder(this)
        .setTitle(R.string.app_name)
        .setRationale(rationale)
        .setPositiveButton(R.string.dialog_accept)
        .setNegativeButton(R.string.cancel)
        .setThemeResId(style)
        .build()
        .show()
}

fun Activity.requestPermission(
    requestCode: Int,
    rationale: String,
    perms: Array<String>,
    styleActionSettingsDialog: Int
) {
    EasyPermissions.requestPermissions(
        PermissionRequest.Builder(this, requestCode, *perms)
            .setRationale(rationale)
            .setPositiveButtonText(R.string.dialog_accept)
            .setNegativeButtonText(R.string.dialog_cancel)
            .setTheme(styleActionSettingsDialog)
            .build()
    )
}

/**
 * Unlike the Activity overload, perms comes before rationale here, so positional calls must follow
 * this order.
 */
fun Fragment.requestPermission(
    requestCode: Int,
    perms: Array<String>,
    rationale: String,
    styleActionSettingsDialog: Int
) {
    EasyPermissions.requestPermissions(
        PermissionRequest.Builder(this, requestCode, *perms)
            .setRationale(rationale)
            .setPositiveButtonText(R.string.dialog_accept)
            .setNegativeButtonText(R.string.dialog_cancel)
            .setTheme(styleActionSettingsDialog)
            .build()
    )
}
