/*
 * Fetches the session's current interaction after a random wait and passes a successful result to
 * the interaction handler; other results are ignored.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun VirtualSessionViewModel.interactionFetch(maxDelay: Long) {
    // The range is inclusive, so maxDelay 5000 waits 0 to 5000 ms.
    val delayMs = (0..maxDelay).random().toLong()
    delay(delayMs)

    val result = withContext(dispatchedRequest.context) {
        // Fetch the session's current interaction
        InteractionFetchCoroutine(
                dispatchedRequest,
                sessionId
        ).fetch()
    }
    if (result is NetworkResult.Success) {
        result.data.let(interactionHandler::handle)
    }
}
