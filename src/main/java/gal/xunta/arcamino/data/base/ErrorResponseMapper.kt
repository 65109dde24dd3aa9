package gal.xunta.arcamino.data.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.HttpException

/**
 * Turns an HttpException into an ErrorResponse by reading the error body as text and parsing that
 * text with Moshi.
 */
internal class ErrorResponseMapper {
    companion object {
        fun map(throwable: HttpException): ErrorResponse? {
            return try {
                // use closes the reader after readText; a missing response or body leaves json
                // null.
                val json: String? = throwable.response()?.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }
                val moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<ErrorResponse> = moshi.adapter(ErrorResponse::class.java)
                json?.let { jsonAdapter.fromJson(it) }
            } catch (ex: Exception) {
                // Any read or parse failure gives null instead of throwing.
                null
            }
        }
    }
}
