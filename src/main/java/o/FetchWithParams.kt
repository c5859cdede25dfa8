/*
 * Wraps a generic parameterized request in a NetworkResult. Params go through toParamMap before
 * the call, a successful body becomes Success, and a non-2xx reply becomes Error with the error
 * body text and status code.
 */
package o

import app.EventRepository as NetworkRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Requests [handle] with [params] converted to a map and the given [headers].
 */
suspend fun NetworkRepository.fetchWithParams(
    handle: String,
    params: Any,
    headers: Map<String, String> = emptyMap()
): NetworkResult<*> {
    return try {
        val api = this.api
        val serializedParams = toParamMap(params)
        val response = api.fetchWithParams(handle, serializedParams, headers)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            val errorBody = response.errorBody()?.string()
            NetworkResult.Error(IOException(errorBody), response.raw().code)
        }

    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of reporting an Error.
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
