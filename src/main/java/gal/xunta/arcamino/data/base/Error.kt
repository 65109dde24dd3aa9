package gal.xunta.arcamino.data.base

/**
 * Error details with optional code and type and a required message.
 */
data class Error(
    val code: Int?,
    val type: String?,
    val message: String
)
