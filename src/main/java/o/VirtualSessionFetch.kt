/*
 * Fetches the virtual session after a random wait and, on success, stores its Q&A moderation flag
 * before passing the session to the session handler.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun VirtualSessionViewModel.virtualSessionFetch(maxDelay: Long) {
    // A negative maxDelay leaves the range empty, and random() then throws NoSuchElementException.
    val delayMs = (0..maxDelay).random().toLong()
    delay(delayMs)

    val result = withContext(dispatchedRequest.context) {
        // Fetch the virtual session
        VirtualSessionFetchCoroutine(
                dispatchedRequest,
                sessionId
        ).fetch()
    }
    if (result is NetworkResult.Success) {
        result.data.let { session ->
            qnaModerationEnabled = session.qnaModerationEnabled
            sessionHandler.handle(session)
        }
    }
}
