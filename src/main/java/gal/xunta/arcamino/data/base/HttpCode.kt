package gal.xunta.arcamino.data.base

/**
 * Holds the HTTP status code 404 as a named constant.
 */
class HttpCode {
    companion object {
        const val NOT_FOUND = 404
    }
}
