/*
 * Each class binds one VirtualSessionRepository call to the ids given at construction, so a caller
 * can hold the call and run it later through fetch(). fetch() suspends and hands back the
 * repository's NetworkResult as it is. While no event is open, each fetch answers an error result
 * rather than throwing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.VirtualSession

// The node calls of the virtual session view model's fetches (o/VirtualSessionFetch, o/InteractionFetch,
// o/PollRefreshLoop, o/PollVoteSubmit), each run in the repository's context.

internal class VirtualSessionFetchCoroutine(private val repository: VirtualSessionRepository, private val sessionId: String) {
    /**
     * Each fetch() sends a new request; no result is cached between calls.
     */
    suspend fun fetch(): NetworkResult<VirtualSession> = repository.fetchVirtualSession(sessionId)
}

internal class InteractionFetchCoroutine(private val repository: VirtualSessionRepository, private val sessionId: String) {
    suspend fun fetch(): NetworkResult<Interaction> = repository.fetchInteraction(sessionId)
}

internal class InitialStateFetchCoroutine(private val repository: VirtualSessionRepository, private val sessionId: String) {
    suspend fun fetch(): NetworkResult<InitialState> = repository.fetchInitialState(sessionId)
}

/**
 * The vote names a poll execution and an answer id, so calling fetch() twice posts the same vote
 * twice.
 */
internal class PollVoteCoroutine(
    private val repository: VirtualSessionRepository,
    private val sessionId: String,
    private val pollId: String,
    private val answer: String
) {
    suspend fun fetch(): NetworkResult<PollExecution> = repository.postPollAnswer(sessionId, pollId, answer)
}
