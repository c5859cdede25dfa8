/*
 * Loads the initial state of one live stream from the event's node server, mapping the response to
 * a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun LiveStreamRepository.InitialStateFetchCoroutine(
    liveStreamId: String
): NetworkResult<Any> {
    return try {
        val nodeUrl = event.nodeUrl
        // For example, eid "e1" and stream "s9" give
        // "/api/v1/eid/e1/live-stream/s9/initial-state".
        val path = String.format("/api/v1/eid/%s/live-stream/%s/initial-state", event.eid, liveStreamId)
        // No separator is added, so the path's leading slash joins it to nodeUrl.
        val response = api.getInitialState(nodeUrl + path)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        // Cancellation must escape the catch below.
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
