/*
 * Builds a full-window overlay that holds a centred, indeterminate, tinted spinner and attaches it
 * to an activity's root view when constructed. setVisible shows or hides only the spinner, and
 * removeView detaches both views once. With a null activity no views are made, and both methods do
 * nothing.
 */
package gal.xunta.arcamino.view.common.base

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class BaseProgressBar(
    activity: Activity?,
    @ColorRes colorResId: Int = android.R.color.white
) {

    private var rootView: ViewGroup? = null
    private var progressBar: ProgressBar? = null
    private var childrenView: RelativeLayout? = null

    init {
        activity?.let {
            // The root of the content view is the window's top-level view, and the overlay is
            // added to it as its last child.
            rootView = it.findViewById<View>(android.R.id.content).rootView as ViewGroup
            progressBar = ProgressBar(
                it, null,
                android.R.attr.progressBarStyleLarge
            ).apply {
                indeterminateTintList = ContextCompat.getColorStateList(it, colorResId)
                isIndeterminate = true
                // The spinner starts hidden, but its full-size container stays attached.
                visibility = View.GONE
            }
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            childrenView = RelativeLayout(it).apply {
                gravity = Gravity.CENTER
            }
            childrenView?.addView(progressBar)
            rootView?.addView(childrenView, params)
        }
    }

    fun setVisible(visible: Boolean) {
        progressBar?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun removeView() {
        // Requiring all three views and then nulling them makes any second call do nothing.
        if (childrenView != null && rootView != null && progressBar != null) {
            childrenView?.removeView(progressBar)
            rootView?.removeView(childrenView)
            rootView = null
            progressBar = null
            childrenView = null
        }
    }
}
