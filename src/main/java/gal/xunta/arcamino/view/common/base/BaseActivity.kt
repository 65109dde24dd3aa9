/*
 * Gives activities one shared way to react to view-model events: onCreate builds an orange
 * progress overlay, handleEvent turns each BaseEvent into a toast, a change in the overlay's
 * visibility or a location alert, and onDestroy detaches the overlay.
 */
package gal.xunta.arcamino.view.common.base

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.extensions.showAlert

open class BaseActivity : AppCompatActivity() {

    private var baseProgressBar: BaseProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseProgressBar = BaseProgressBar(this, R.color.orangeTheme)
    }

    override fun onDestroy() {
        baseProgressBar?.removeView()
        super.onDestroy()
    }

    /**
     * Events that are not BaseEvent subclasses match no branch and are ignored.
     */
    protected fun handleEvent(event: EventObserver) {
        when (event) {
            is BaseEvent.ShowMessage -> Toast.makeText(this, event.message, Toast.LENGTH_LONG).show()
            is BaseEvent.ShowLoading -> baseProgressBar?.setVisible(event.visible)
            is BaseEvent.ShowEnableLocationAlert -> showAlert(event.message) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }
}
