/*
 * Refreshes only the poll: after a random wait of up to maxDelay ms, it fetches the session's
 * initial state and passes its poll to updatePoll, and a failed fetch changes nothing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun VirtualSessionViewModel.pollRefreshLoop(maxDelay: Long) {
    val delayMs = (0..maxDelay).random().toLong()
    delay(delayMs)

    val result = withContext(dispatchedRequest.context) {
        InitialStateFetchCoroutine(dispatchedRequest, sessionId).fetch()
    }
    if (result is NetworkResult.Success) {
        result.data.let { initialState ->
            updatePoll(initialState.poll)
        }
    }
}
