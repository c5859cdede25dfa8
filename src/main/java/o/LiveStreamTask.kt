/*
 * Fetches one live stream for the repository's current event and wraps the outcome as Success with
 * the body, or as Error with the error text and status code, while coroutine cancellation still
 * escapes.
 */
package o

import app.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class LiveStreamTask(
    private val repo: EventRepository,
    private val streamId: String
) {

    suspend fun execute(): NetworkResult<Any> {
        return try {
            // Only the last literal is formatted, so nodeUrl N, eid 7 and stream s1 give
            // N/api/v1/eid/7/live-stream/s1.
            val url =
                repo.event.nodeUrl + "/api" + "/v1" + "/eid/%s/live-stream/%s".format(
                    repo.event.eid,
                    streamId
                )

            val response = repo.api.getVirtualSession(url)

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
