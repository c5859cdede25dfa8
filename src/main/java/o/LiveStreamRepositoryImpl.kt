/*
 * Forwards each repository call to one LiveStreamControls session, a new LiveStreamSession unless
 * one is given. The moderation and caption flows are read from the session's state flow, and a
 * state with no stream counts as off.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** [LiveStreamRepository] over the app's live-stream session (node calls and signals). */
class LiveStreamRepositoryImpl(private val session: LiveStreamControls = LiveStreamSession()) : LiveStreamRepository {

    override fun setLiveStreamId(liveStreamId: String) = session.onSessionId(liveStreamId)

    override fun streamState(): StateFlow<LiveStreamRepositoryObject> = session.stateFlow()

    /**
     * Repeats are dropped, so states giving false, false, true emit only false, true.
     */
    override fun moderationEnabledFlow(): Flow<Boolean> =
        session.stateFlow().map { it.stream?.qnaModerationEnabled ?: false }.distinctUntilChanged()

    override fun captionsEnabledFlow(): Flow<Boolean> =
        session.stateFlow().map { it.stream?.liveCaptionsEnabled ?: false }.distinctUntilChanged()

    override suspend fun submitQuestion(text: String, anonymous: Boolean): NetworkResult<*> =
        session.sendAnswer(text, anonymous)

    /**
     * A null from the session becomes an Error, so this call never returns null.
     */
    override suspend fun submitPollAnswer(answerId: String): NetworkResult<*> =
        session.sendPollAnswer(answerId) ?: NetworkResult.Error(IllegalStateException("no poll is running"))

    override fun close() = session.disconnect()
}
