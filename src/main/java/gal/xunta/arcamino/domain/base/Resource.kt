/*
 * Outcome wrapper: Success holds a value, and Failure extends Resource<Nothing>, so with covariant
 * D it fits any Resource type.
 */
package gal.xunta.arcamino.domain.base

sealed class Resource<out D> {
    data class Success<D>(val value: D) : Resource<D>()
    data class Failure(
        val type: FailureError, val message: String? = ""
    ) : Resource<Nothing>()
}
