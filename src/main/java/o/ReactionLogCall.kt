/*
 * Reports a clap count for a live stream by posting it to the reactions endpoint of the owner's
 * current event, then maps the response to a NetworkResult.
 */
package o

import app.EventRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class ReactionLogCall(
    private val claps: Int,
    private val owner: EventRepository,
    private val streamId: String
) {
    internal suspend operator fun invoke(): NetworkResult<Any?> {
        return try {
            val params = mutableMapOf<String, Any>()
            params["claps"] = claps
            val event = owner.event
            // The event is read from the owner when the call runs rather than when it is built, so
            // the URL follows whichever event the owner holds at that moment.
            val url = "${event.nodeUrl}/api/v1/eid/${event.eid}/log/live-stream/$streamId/reactions"
            val response = owner.api.postMapWithHeaders(url, params, emptyMap())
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
