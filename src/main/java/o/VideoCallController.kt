package o

import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** The video-call manager's other name, as its event and clean-up helpers call it. */
typealias VideoCallManager = VideoCallController

/**
 * The state of one video call on the video engine (OpenTok): the session, the local publisher,
 * the subscribers with their names and audio/video states, the conversation and session ids, and
 * the node calls and app scripts that create, join and leave the call. The session listener and
 * the subscriber/publisher helpers (PublisherStarter, SubscriberAdder, SubscriberRemover ...) act
 * on it.
 */
class VideoCallController(
    val apiClient: Api,
    private val appScriptsExecutor: AppScriptsExecutor,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /** The node calls of the call: GET without params, POST with them; the answer or the failure. */
    class Api(private val client: ApiClient) {
        val event: PrireRoEvent get() = client.event
        val isEventInitialized: Boolean get() = client.hasSession()

        suspend fun request(url: String): NetworkResult<Any?> = request<Any?>(url, null)

        @Suppress("UNCHECKED_CAST")
        suspend fun <T> request(url: String, params: Map<String, Any?>? = null): NetworkResult<T> = try {
            NetworkResult.Success(client.request(if (params == null) "GET" else "POST", url, params, event.serverAuthHeaders) as T)
        } catch (e: ApiClient.HttpException) {
            NetworkResult.Error(e, e.code)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    /** Audio and video of one subscriber as its stream reports them. */
    class SubscriberState {
        val audioEnabled = MutableStateFlow(true)
        val videoEnabled = MutableStateFlow(true)
        val audioLevel = MutableStateFlow(0f)

        fun setAudioEnabled(enabled: Boolean) { audioEnabled.value = enabled }
        fun setVideoEnabled(enabled: Boolean) { videoEnabled.value = enabled }
    }

    /** What happens when the room holds too many people to publish (the call screen sets it). */
    fun interface RoomFullHandler {
        fun handle()
    }

    object ConnectedEvent
    object DisconnectedEvent
    object ErrorEvent

    val mediaSessionScope: CoroutineScope get() = scope

    private var session: Session? = null
    private var conversationId: String? = null
    private var sessionId: String? = null
    private var currentSubscriber: Subscriber? = null
    var embeddedUrlEnabled = false
    var embeddedUrl: String? = null
    var roomFullHandler = RoomFullHandler { }

    /** The subscribers, as a List<Subscriber>. */
    private val subscribers = MutableStateFlow<Any?>(emptyList<Subscriber>())
    @Suppress("UNCHECKED_CAST")
    val subscribersFlow: MutableStateFlow<List<Subscriber>> get() = subscribers as MutableStateFlow<List<Subscriber>>

    val publisherFlow = MutableStateFlow<Publisher?>(null)
    private val subscriberInfo = MutableStateFlow<MutableMap<Subscriber, Pair<String, String>>>(LinkedHashMap())
    private val subscriberStates = LinkedHashMap<Any?, SubscriberState>()
    private val participants = MutableStateFlow<List<Any?>>(emptyList())
    private val ended = MutableSharedFlow<Any?>()
    private val events = MutableSharedFlow<Any>()
    private val pendingSubscriberIds = mutableSetOf<String>()
    private val pendingStreamIds = mutableSetOf<String>()

    private val publisherAudioLevelListener = PublisherKit.AudioLevelListener { _, level ->
        publisherAudioLevel.value = level
    }
    val publisherAudioLevel = MutableStateFlow(0f)
    private val subscriberAudioLevelListener = SubscriberKit.AudioLevelListener { subscriber, level ->
        subscriberStates[subscriber]?.audioLevel?.value = level
        participantOf(subscriber)?.let { id ->
            AppServices.participantStateNotifier().notifyAudioLevel(id, level)
            AppServices.tileAnimator().onAudioLevel(id, level)
        }
    }
    private val streamListener = SubscriberAudioListener(this)
    private val videoListener = SubscriberVideoListener(this)

    /** The call's participants as its screen tiles them, and the moderator's signals (its listeners are started on the call). */
    val namesCombiner: SubscriberNamesCombiner by lazy { SubscriberNamesCombiner() }

    fun session() = session
    fun setSession(value: Session?) { session = value }
    fun conversationId() = conversationId
    fun setConversationId(value: String?) { conversationId = value }
    fun sessionId() = sessionId
    fun setSessionId(value: String?) { sessionId = value }
    fun setCurrentSubscriber(value: Subscriber?) { currentSubscriber = value }
    fun subscriberInfos() = subscriberInfo
    /** The participant id of a subscriber's tile (its entry in the subscriber infos). */
    fun participantOf(subscriber: SubscriberKit): String? = subscriberInfo.value[subscriber as? Subscriber]?.first
    fun subscriberStates(): MutableMap<Any?, SubscriberState> = subscriberStates
    fun participants() = participants
    fun tintHelper() = participants
    fun endedFlow() = ended
    fun sharedEvents() = events
    fun pendingSubscriberIds() = pendingSubscriberIds
    fun pendingStreamIds() = pendingStreamIds
    fun appScripts() = appScriptsExecutor
    fun appScriptsExecutor() = appScriptsExecutor

    companion object {
        /** The app's one call (the conversation screens and the call screen share its state). */
        @JvmStatic
        val instance: VideoCallController by lazy {
            VideoCallController(Api(Providers.apiClient), AppServices.appScriptsExecutor(), AppServices.scope)
        }

        @JvmStatic fun getApiClient(c: VideoCallController) = c.apiClient
        @JvmStatic fun getAppScriptsExecutor(c: VideoCallController) = c.appScriptsExecutor
        @JvmStatic fun getSubscribers(c: VideoCallController) = c.subscribers
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun getPublisherFlow(c: VideoCallController) = c.publisherFlow as MutableStateFlow<Any?>
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun getSubscriberInfo(c: VideoCallController) = c.subscriberInfo as MutableStateFlow<Any?>
        @JvmStatic fun getSubscriberStates(c: VideoCallController): Map<Any?, Any?> = c.subscriberStates
        @JvmStatic fun getRoomFullHandler(c: VideoCallController) = c.roomFullHandler
        @JvmStatic fun getPublisherAudioLevelListener(c: VideoCallController) = c.publisherAudioLevelListener
        @JvmStatic fun getSubscriberAudioLevelListener(c: VideoCallController) = c.subscriberAudioLevelListener
        @JvmStatic fun getStreamListener(c: VideoCallController): SubscriberKit.StreamListener = c.streamListener
        @JvmStatic fun getVideoListener(c: VideoCallController): SubscriberKit.VideoListener = c.videoListener
        @JvmStatic fun setConversationId(c: VideoCallController, value: String?) = c.setConversationId(value)
        @JvmStatic fun setSessionId(c: VideoCallController, value: String?) = c.setSessionId(value)
        @JvmStatic fun setEmbeddedUrl(c: VideoCallController, value: String?) { c.embeddedUrl = value }
        @JvmStatic fun setEmbeddedUrlEnabled(c: VideoCallController, value: Boolean) { c.embeddedUrlEnabled = value }
    }
}
