/*
 * Does the same job as BaseActivity for fragments: onAttach builds a progress overlay on the host
 * activity, handleEvent turns each BaseEvent into a toast, a change in the overlay's visibility or
 * a location alert, and onDestroy detaches the overlay.
 */
package gal.xunta.arcamino.view.common.base

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.Fragment
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.extensions.showAlert

open class BaseFragment : Fragment() {

    private var baseProgressBar: BaseProgressBar? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The overlay goes on the host activity's window, not on this fragment's view.
        baseProgressBar = BaseProgressBar(activity, R.color.orangeTheme)
    }

    override fun onDestroy() {
        baseProgressBar?.removeView()
        super.onDestroy()
    }

    fun handleEvent(event: EventObserver) {
        when (event) {
            is BaseEvent.ShowMessage -> context?.let {
                Toast.makeText(
                    it,
                    event.message,
                    Toast.LENGTH_LONG
                ).show()
            }
            is BaseEvent.ShowLoading -> baseProgressBar?.setVisible(event.visible)
            is BaseEvent.ShowEnableLocationAlert -> showAlert(event.message) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }
}
