/*
 * Holds a URL and parameters, then passes them to itemReceiver when invoked and wraps the reply as
 * a NetworkResult.
 */
package o

import app.EventRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class QueryFetchCoroutine(
    private val repo: EventRepository,
    private val url: String?,
    private val params: Map<String, Any>
) {
    suspend operator fun invoke(): NetworkResult<Any> = try {
        // A null URL is sent as an empty string rather than skipped.
        val response = repo.api.itemReceiver(url ?: "", params)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // Failed responses keep their status code alongside the error body text.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        // Cancellation must escape the catch below.
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
