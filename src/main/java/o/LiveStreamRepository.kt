package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The watched live stream as LiveStreamViewModel reads it: the stream's state, the moderation and
 * live-caption switches, and the Q&A and poll calls.
 */
interface LiveStreamRepository {

    /** Opens the stream [liveStreamId]: loads it, its initial state and starts its signals. */
    fun setLiveStreamId(liveStreamId: String)

    fun streamState(): StateFlow<LiveStreamRepositoryObject>

    /** Emits whether Q&A moderation is on, each time the stream's setting changes. */
    fun moderationEnabledFlow(): Flow<Boolean>

    /** Emits whether live captions are on, each time the stream's setting changes. */
    fun captionsEnabledFlow(): Flow<Boolean>

    suspend fun submitQuestion(text: String, anonymous: Boolean): NetworkResult<*>

    /** Answers the poll that runs now; an Error when no poll runs. */
    suspend fun submitPollAnswer(answerId: String): NetworkResult<*>

    /** Leaves the stream (stop-watching) and stops its signals. */
    fun close()

    /** The node's live-stream calls (o/GetFetchCoroutine, o/InitialStateFetchCoroutine). */
    val api: VirtualSessionsApi get() = nodeApi

    /** The open event, whose node the calls go to. */
    val event: PrireRoEvent get() = AppServices.event

    /** The open stream's document on the node (o/LocationFetchCoroutine, o/LocationRequestCoroutine). */
    val locationProvider: StreamLocator get() = StreamLocator(this)

    private companion object {
        val nodeApi by lazy { VirtualSessionsApi.create(AppServices.httpClient()) }
    }
}
