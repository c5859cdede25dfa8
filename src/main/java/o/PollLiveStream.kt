/*
 * Submits an answer to a live-stream poll of the current event and wraps the reply in a
 * NetworkResult, turning HTTP failures and any exception other than cancellation into Error.
 */
package o

import app.EventRepository as NetworkRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun NetworkRepository.pollLiveStream(
    streamId: String,
    pollId: String,
    answerId: String
): NetworkResult<*> {
    return try {
        val currentEvent = event
        // With eid e1, stream s and poll p, the path is /api/v1/eid/e1/live-stream/s/poll/p,
        // appended to the event's node URL.
        val url = currentEvent.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/poll/%s", currentEvent.eid, streamId, pollId)

        val params = mutableMapOf("answerId" to answerId)
        val response = api.postPollExecution(url, params)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            val errorBody = response.errorBody()?.string()
            NetworkResult.Error(IOException(errorBody), response.raw().code)
        }
    } catch (c: CancellationException) {
        throw c
    } catch (t: Exception) {
        NetworkResult.Error(t)
    }
}
