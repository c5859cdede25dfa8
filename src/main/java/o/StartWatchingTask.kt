/*
 * Posts to the start-watching URL of one live stream in the current event and wraps the outcome as
 * Success with the body or as Error with the error text and status code.
 */
package o

import app.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class StartWatchingTask(
    private val repo: EventRepository,
    private val streamId: String
) {

    suspend fun execute(): NetworkResult<Any> {
        try {
            // Only the last literal is formatted, so eid 7 and stream s1 give nodeUrl followed by
            // /api/v1/eid/7/live-stream/s1/start-watching.
            val url =
                repo.event.nodeUrl + "/api" + "/v1" + "/eid/%s/live-stream/%s/start-watching".format(
                    repo.event.eid,
                    streamId
                )
            val response = repo.api.postInteraction(url)

            return if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception, including a null body hitting !!, returns an Error with no
            // status code.
            return NetworkResult.Error(e)
        }
    }

}
