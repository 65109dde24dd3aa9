/*
 * Closed set of failure kinds, each a singleton object, so callers can match on them with when and
 * compare them by identity.
 */
package gal.xunta.arcamino.domain.base

sealed class FailureError {
    object Mapping : FailureError()
    object Timeout : FailureError()
    object Network : FailureError()
    object NotFound : FailureError()
    object Generic : FailureError()
    object LocationNotFound : FailureError()
    object FileDirNotFound : FailureError()
    object FailedToParseKml : FailureError()
}
