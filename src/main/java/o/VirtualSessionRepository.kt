package o

import app.LiveStreamRepository
import app.LiveStreamRepositoryImpl
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Participant
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * The live-stream calls of the open event's node for the virtual session screen
 * (`nodeUrl/api/v1/eid/<eid>/live-stream/<id>` ...). Every call answers a NetworkResult; without an open event
 * the result is an error.
 */
class VirtualSessionRepository(
    private val liveStreams: LiveStreamRepository = LiveStreamRepositoryImpl(),
    private val api: VirtualSessionsApi = VirtualSessionsApi.create(AppServices.httpClient()),
    private val eventSource: () -> PrireRoEvent? = { AppServices.currentEvent() },
    /** The context the view model's fetches run their calls in. */
    val context: CoroutineContext = Dispatchers.IO
) {

    val isPrireRoEventInitialized: Boolean get() = eventSource() != null

    /** The open event; throws while none is open (check [isPrireRoEventInitialized]). */
    val prireRoEvent: PrireRoEvent
        get() = eventSource() ?: throw UninitializedPropertyAccessException("No event is open")

    suspend fun fetchVirtualSession(liveStreamId: String): NetworkResult<VirtualSession> = withEvent { event ->
        withContext(Dispatchers.IO) {
            try {
                val response = api.getVirtualSession(
                    event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s", event.eid, liveStreamId)
                )
                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)
                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
    }

    /** Starting to watch answers the interaction: its viewers and reactions. */
    suspend fun fetchInteraction(liveStreamId: String): NetworkResult<Interaction> =
        withEvent { liveStreams.startWatching(it, liveStreamId) }

    /** The people watching, as the interaction lists them (none when it lists nobody). */
    suspend fun fetchParticipants(liveStreamId: String): NetworkResult<List<Participant>> =
        when (val result = fetchInteraction(liveStreamId)) {
            is NetworkResult.Success -> NetworkResult.Success(result.data.viewers?.participants ?: emptyList())
            is NetworkResult.Error -> NetworkResult.Error(result.exception, result.httpCode)
            else -> NetworkResult.Error(IOException("No participants"))
        }

    suspend fun fetchInitialState(liveStreamId: String): NetworkResult<InitialState> =
        withEvent { liveStreams.getInitialState(it, liveStreamId) }

    suspend fun fetchQuestions(liveStreamId: String): NetworkResult<List<Question>> =
        withEvent { liveStreams.getQuestions(it, liveStreamId) }

    suspend fun postQuestion(liveStreamId: String, question: String, anonymous: Boolean): NetworkResult<Any> =
        withEvent { liveStreams.postQuestion(it, liveStreamId, question, anonymous) }

    suspend fun postPollAnswer(liveStreamId: String, pollExecutionId: String, answerId: String): NetworkResult<PollExecution> =
        withEvent { liveStreams.postPollAnswer(it, liveStreamId, pollExecutionId, answerId) }

    private suspend fun <T> withEvent(block: suspend (PrireRoEvent) -> NetworkResult<T>): NetworkResult<T> {
        val event = eventSource() ?: return NetworkResult.Error(IllegalStateException("No event is open"))
        return block(event)
    }
}

/** Whether the event's streams carry ID3 metadata (live state, polls, questions) the player should read. */
val PrireRoEvent.id3Enabled: Boolean
    get() = streamID3Enabled?.values?.any { it == true } ?: false
