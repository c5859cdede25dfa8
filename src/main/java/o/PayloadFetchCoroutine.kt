/*
 * Turns the POST into a NetworkResult. A 2xx reply gives Success with its body. Any other status
 * gives Error with the error body text and the HTTP code. A thrown exception gives Error carrying
 * that exception.
 */
package o

import app.EventRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/** POSTs [payload] as the JSON body to [url] (EventRepository.fetchWithPayload). */
class PayloadFetchCoroutine(
    private val repo: EventRepository,
    private val url: String,
    private val payload: Any?,
    private val headers: Map<String, Any>
) {
    suspend operator fun invoke(): NetworkResult<Any> = try {
        val response = repo.api.postPayload(url, payload, headers)
        if (response.isSuccessful) {
            // A successful reply with no body throws here and comes back as Error through the
            // catch below.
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
