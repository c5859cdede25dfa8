/*
 * Runs a GET on the given URL and turns the outcome into a NetworkResult: success body, HTTP error
 * with status code, or caught exception.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun LiveStreamRepository.GetFetchCoroutine(url: String): NetworkResult<Any> {
    return try {
        val response = api.get(url)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // The error body text, possibly null, becomes the IOException message.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of becoming an Error result.
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
