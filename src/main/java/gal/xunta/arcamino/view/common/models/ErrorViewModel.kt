/*
 * Turns a FailureError into the texts an error view needs. The Builder maps the failure to a
 * description string and an error type, takes the title from the type and resolves each string
 * through the resources accessor at build time.
 */
package gal.xunta.arcamino.view.common.models

import gal.xunta.arcamino.R
import gal.xunta.arcamino.common.di.accessors.ResourcesAccessor
import gal.xunta.arcamino.domain.base.FailureError
import gal.xunta.arqmob.views.AmErrorView

/**
 * The texts and type an AmErrorView shows for a failure. Only network failures carry a title; the
 * action always offers a retry.
 */
class ErrorViewModel private constructor(
    val title: String,
    val description: String,
    val type: AmErrorView.ErrorType,
    val actionTitle: String
) {

    class Builder(
        private val failureError: FailureError,
        private val resourcesAccessor: ResourcesAccessor
    ) {
        /**
         * Strings are looked up on every call, not cached.
         */
        fun build(): ErrorViewModel {
            // Any failure not listed here, such as Generic, gets the generic message.
            val description = when (failureError) {
                FailureError.Network -> R.string.common_error_network_body
                FailureError.Timeout -> R.string.common_error_timeout
                FailureError.NotFound -> R.string.common_error_not_found
                FailureError.Mapping -> R.string.common_error_mapping
                FailureError.LocationNotFound -> R.string.common_error_location_not_found
                else -> R.string.common_error_generic
            }
            // Timeout shares the network type, so a timeout shows the network title with the
            // timeout description, while Mapping and LocationNotFound fall under UNKNOWN.
            val type = when (failureError) {
                FailureError.Network, FailureError.Timeout -> AmErrorView.ErrorType.NETWORK
                FailureError.NotFound -> AmErrorView.ErrorType.NOT_RESULTS
                else -> AmErrorView.ErrorType.UNKNOWN
            }
            val title =
                if (type == AmErrorView.ErrorType.NETWORK) resourcesAccessor.getString(R.string.common_error_network) else ""
            return ErrorViewModel(
                title,
                resourcesAccessor.getString(description),
                type,
                resourcesAccessor.getString(R.string.common_retry_action)
            )
        }
    }
}
