/*
 * Submits the chosen answer for the current pollId and passes the returned execution to the poll
 * execution handler; an error result logs a fixed message.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.withContext

internal suspend fun VirtualSessionViewModel.pollVoteSubmit(answer: String) {
    // Loader and poll state are reset before the request, so they stay cleared even when the vote
    // fails.
    apiLoader.reset()
    resetPollState()

    val result = withContext(dispatchedRequest.context) {
        PollVoteCoroutine(dispatchedRequest, sessionId, pollId, answer).fetch()
    }
    if (result is NetworkResult.Success) {
        result.data.let { pollExecution ->
            pollExecutionHandler.handle(pollExecution)
        }
    }
    if (result is NetworkResult.Error) {
        val exception = result.exception
        val httpCode = result.httpCode
        VirtualSessionViewModel.logError("poll voted posted error")
    }
}
