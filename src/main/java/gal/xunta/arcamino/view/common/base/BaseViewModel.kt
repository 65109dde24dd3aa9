/*
 * Gives view models a one-shot event stream and helpers that turn failures, loading state and
 * messages into BaseEvents. Each helper ends in doEvent, which sends into a buffered channel from
 * viewModelScope. The screen collects eventsFlow and passes each event to its handleEvent. String
 * and drawable lookups go through the injected resourcesAccessor, which must be set before they or
 * handleError's location case run.
 */
package gal.xunta.arcamino.view.common.base

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor
import gal.xunta.arcamino.domain.base.FailureError
import gal.xunta.arcamino.domain.base.Resource
import gal.xunta.arcamino.view.common.models.ErrorViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

open class BaseViewModel : ViewModel() {

    @Inject
    lateinit var resourcesAccessor: ResourcesAccessor

    private val eventChannel = Channel<EventObserver>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to one collector only, and events sent while nobody is
     * collecting wait in the buffer.
     */
    val eventsFlow: Flow<EventObserver> = eventChannel.receiveAsFlow()

    protected fun handleError(failure: Resource.Failure) {
        // For example, a Timeout failure sends ShowMessage(common_error_timeout), which the screen
        // shows as a long toast. LocationNotFound resolves its text here instead, because its
        // event carries a String.
        when (failure.type) {
            FailureError.Mapping -> showMessage(R.string.common_error_mapping)
            FailureError.Timeout -> showMessage(R.string.common_error_timeout)
            FailureError.Network -> showMessage(R.string.common_error_network)
            FailureError.NotFound -> showMessage(R.string.common_error_not_found)
            FailureError.LocationNotFound -> doEvent(
                BaseEvent.ShowEnableLocationAlert(
                    getString(
                        R.string.common_error_location_not_found
                    )
                )
            )
            else -> showMessage(R.string.common_error_generic)
        }
    }

    protected fun showLoading(visibility: Boolean) {
        doEvent(BaseEvent.ShowLoading(visibility))
    }

    protected fun getString(@StringRes resId: Int): String {
        return resourcesAccessor.getString(resId)
    }

    protected fun getDrawable(@DrawableRes drawableResId: Int): Drawable? {
        return resourcesAccessor.getDrawable(drawableResId)
    }

    protected fun showMessage(@StringRes resId: Int) {
        doEvent(BaseEvent.ShowMessage(resId))
    }

    protected fun getErrorViewModel(failureError: FailureError): ErrorViewModel {
        return ErrorViewModel.Builder(failureError, resourcesAccessor).build()
    }

    protected fun doEvent(event: EventObserver) {
        // Launching lets this non-suspending function send. If the buffer is full, the coroutine
        // waits, and sends still pending are cancelled along with viewModelScope.
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }
}
