/*
 * Posts params and headers to the given URL through the owner's API and maps the response to a
 * NetworkResult in the same way as the other calls.
 */
package o

import app.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class PostRequestCall(
    private val owner: EventRepository,
    private val url: String,
    private val params: Map<String, Any?>?,
    private val headers: Map<String, Any>?
) {
    internal suspend operator fun invoke(): NetworkResult<Any?> {
        return try {
            // A null params or headers map is sent as an empty map, so callers may pass null for
            // either.
            val response = owner.api.postRemoteAction(url, params ?: emptyMap(), headers.orEmpty())
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
