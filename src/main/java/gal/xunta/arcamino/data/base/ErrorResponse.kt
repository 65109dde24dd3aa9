package gal.xunta.arcamino.data.base

import androidx.annotation.Keep

/**
 * Kept from shrinking because Moshi builds it by reflection from class and field names.
 */
@Keep
data class ErrorResponse(
    val timestamp: String?,
    val error: Error?
)
