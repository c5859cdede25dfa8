/*
 * Sends the query and string parameters through itemReceiver and maps the response to
 * NetworkResult: Success with the body on a successful status, otherwise Error carrying the error
 * body text and status code.
 */
package o

import app.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class PageFetchTask(
    private val repo: EventRepository,
    private val query: String,
    private val params: Map<String, String>
) {

    suspend fun execute(): NetworkResult<Any> {
        try {
            val response = repo.api.itemReceiver(query, params)

            return if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine is not reported as an ordinary
            // failure.
            throw e
        } catch (e: Exception) {
            return NetworkResult.Error(e)
        }
    }

}
