/*
 * Lists the three UI events that view models send for BaseActivity and BaseFragment to handle.
 */
package gal.xunta.arcamino.view.common.base

sealed class BaseEvent : EventObserver {
    data class ShowMessage(val message: Int) : BaseEvent()
    data class ShowLoading(val visible: Boolean) : BaseEvent()
    data class ShowEnableLocationAlert(val message: String) : BaseEvent()
}
