/*
 * Holds a URL and parameters, then posts them when invoked and wraps the reply as a NetworkResult.
 */
package o

import app.EventRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class PostFormFetchCoroutine(
    private val repo: EventRepository,
    private val url: String,
    private val extraParams: Map<String, Any>
) {
    /**
     * Can be invoked more than once; each call sends a new request with the same URL and
     * parameters.
     */
    suspend operator fun invoke(): NetworkResult<Any> = try {
        val response = repo.api.postAny(url, extraParams)
        if (response.isSuccessful) {
            // A null body throws here and the generic catch turns that into an Error.
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        // Keeps cancellation from being reported as a failed result.
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
