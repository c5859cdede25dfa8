package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * One watched live stream as the screen drives it: open it by id, follow its state, ask questions and answer
 * polls, and leave it.
 */
interface LiveStreamControls {

    fun onSessionId(sessionId: String)

    fun disconnect()

    fun stateFlow(): StateFlow<LiveStreamRepositoryObject>

    /** Emits when a poll changed (true when the change came from the socket). */
    fun pollResults(): SharedFlow<Boolean>

    /** Emits when a question was highlighted (true when it is newly highlighted). */
    fun highlights(): SharedFlow<Boolean>

    suspend fun sendAnswer(text: String?, anonymously: Boolean): NetworkResult<*>

    suspend fun sendPollAnswer(answer: String?): NetworkResult<*>?
}
