/*
 * Sends the map to the endpoint through the repository API and wraps the outcome as a
 * NetworkResult.
 */
package o

import app.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class NetworkRequestLambda(private val repository: EventRepository, private val endpoint: String, private val map: Map<*, *>) {
    suspend operator fun invoke(): NetworkResult<*> {
        return try {
            val response = repository.api.itemReceiver(endpoint, map as Map<String, Any>)
            // A successful response requires a non-null body; a failed one carries the error body
            // text and the HTTP status.
            if (response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into an Error result.
            throw e
        } catch (e: Exception) { NetworkResult.Error(e)
        }
    }
}
