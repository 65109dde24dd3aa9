package gal.xunta.arcamino.data.base

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import gal.xunta.arcamino.domain.base.FailureError
import gal.xunta.arcamino.domain.base.Resource
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

interface SafeApiCall {

    /**
     * Runs apiCall and maps each element. 404 gives NotFound and any other HTTP error Generic, with
     * the server's error message when its body has one; a timeout gives Timeout, another I/O error
     * Network, and a body or element that cannot be read or mapped Mapping.
     */
    suspend fun <T, R> safeApiListCall(
        mapper: Mapper<T, R>,
        apiCall: suspend () -> List<T>
    ): Resource<List<R>> {
        val response = try {
            apiCall()
        } catch (e: HttpException) {
            val message = ErrorResponseMapper.map(e)?.error?.message ?: e.message()
            return if (e.code() == HttpCode.NOT_FOUND) {
                Resource.Failure(FailureError.NotFound, message)
            } else {
                Resource.Failure(FailureError.Generic, message)
            }
        } catch (e: SocketTimeoutException) {
            return Resource.Failure(FailureError.Timeout, e.message)
        } catch (e: JsonDataException) {
            return Resource.Failure(FailureError.Mapping, e.message)
        } catch (e: JsonEncodingException) {
            return Resource.Failure(FailureError.Mapping, e.message)
        } catch (e: IOException) {
            return Resource.Failure(FailureError.Network, e.message)
        }
        return try {
            Resource.Success(ListMapper(mapper).map(response))
        } catch (e: Exception) {
            Resource.Failure(FailureError.Mapping, e.message)
        }
    }
}
