/*
 * Posts a live-stream reaction for the repository's current event and maps the HTTP outcome to
 * NetworkResult. The path is nodeUrl plus
 * "/api/v1/eid/<eid>/log/live-stream/<reaction>/reactions".
 */
package o

import app.EventRepository

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Reactions

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class LiveReactionsSend(private val utf: EventRepository, private val reaction: String) {

    suspend operator fun invoke(): NetworkResult<Reactions> {
        val response = try {
            val event = this@LiveReactionsSend.utf.event
            val nodeUrl = event.nodeUrl
            var string = "/api/v1/eid/%s/log/live-stream/%s/reactions"
            val event02 = this@LiveReactionsSend.utf.event
            string = String.format(string, event02.eid, reaction)
            val createDestinationPath = nodeUrl + string
            utf.api.getReactions(createDestinationPath)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return NetworkResult.Error(e)
        }

        return try {
            if (response.isSuccessful) {
                // A null body on success throws here and is returned as an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
