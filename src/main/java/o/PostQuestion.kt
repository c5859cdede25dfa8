/*
 * Posts a question, optionally anonymous, to a live stream of the current event through postAny
 * and maps the reply to a NetworkResult.
 */
package o

import app.EventRepository as NetworkRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun NetworkRepository.postQuestion(
    streamId: String,
    question: String,
    anonymous: Boolean
): NetworkResult<*> {
    try {
        val currentEvent = event
        val url = currentEvent.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/questions", currentEvent.eid, streamId)
        val api = this.api
        // The map mixes a String and a Boolean value, so its values are typed Any.
        val params = mutableMapOf("question" to question, "anonymous" to anonymous)
        val response = api.postAny(url, params)
        return if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            val errorBody = response.errorBody()?.string()
            NetworkResult.Error(IOException(errorBody), response.raw().code)
        }
    } catch (c: CancellationException) {
        throw c
    } catch (t: Exception) {
        // A null success body throws on the non-null assertion and is returned here as an Error.
        return NetworkResult.Error(t)
    }
}
