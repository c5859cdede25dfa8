/*
 * Fetches and posts live-stream data for an event: stream details, questions, initial state, poll
 * answers and watch start/stop. Every URL is built from the event's nodeUrl plus an eid and stream
 * path. Each suspend call switches to the injected dispatcher and wraps a successful body in
 * NetworkResult.Success. An HTTP failure or any thrown exception becomes NetworkResult.Error.
 * stopWatching instead fires and forgets in a long-lived scope. The nested GestureTracker wraps a
 * Window's callback so touch events reach a gesture detector while still going to the earlier
 * callback, and uninstall puts that callback back.
 */
package app


import o.AppServices as ServiceLocator
import o.VirtualSessionsApi as LiveStreamApi
import android.content.Context
import android.view.Window
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The private constructor takes the API, scope and dispatcher so they can be swapped in, while the
 * public no-argument constructor supplies the defaults.
 */
internal class LiveStreamRepositoryImpl private constructor(
    val api: LiveStreamApi,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) : LiveStreamRepository {

    /**
     * The defaults are an API built on the shared HTTP client, the application-wide scope and the
     * IO dispatcher, so blocking network calls stay off the caller's thread.
     */
    constructor() : this(LiveStreamApi.create(ServiceLocator.httpClient()), ServiceLocator.applicationScope, Dispatchers.IO)

    override suspend fun getLiveStream(event: PrireRoEvent, streamId: String): NetworkResult<LiveStream> =
        withContext(dispatcher) {
            try {
                val nodeUrl = event.nodeUrl
                // For example, nodeUrl "N", eid "7" and streamId "42" give
                // "N/api/v1/eid/7/live-stream/42"; nodeUrl is prepended as is, so it must not end
                // with a slash.
                val response = api.getLiveStream(nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s", event.eid, streamId))
                // A non-2xx response becomes an Error carrying the HTTP status code and an
                // IOException whose message is the error body text, or null when there is none.
                when {
                    // If a successful response has no body, the non-null assertion throws, and the
                    // catch below turns that into an Error.
                    response.isSuccessful -> NetworkResult.Success(response.body()!!)
                    else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                // The catch covers connection failures and body parsing failures as well as the
                // null-body case, so callers get a NetworkResult rather than an exception.
                NetworkResult.Error(e)
            }
        }

    override suspend fun getQuestions(event: PrireRoEvent, streamId: String): NetworkResult<List<Question>> =
        withContext(dispatcher) {
            try {
                val nodeUrl = event.nodeUrl
                // This is the same path as postQuestion: a GET here reads the list, and the POST
                // there adds to it.
                val response = api.getQuestions(nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/questions", event.eid, streamId))
                when {
                    response.isSuccessful -> NetworkResult.Success(response.body()!!)
                    else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    override suspend fun getInitialState(event: PrireRoEvent, streamId: String): NetworkResult<InitialState> =
        withContext(dispatcher) {
            try {
                val nodeUrl = event.nodeUrl
                // This returns the stream's InitialState from its own initial-state endpoint.
                val response = api.getInitialState(nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/initial-state", event.eid, streamId))
                when {
                    response.isSuccessful -> NetworkResult.Success(response.body()!!)
                    else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    override suspend fun postQuestion(
        event: PrireRoEvent,
        streamId: String,
        question: String,
        anonymous: Boolean
    ): NetworkResult<Any> = withContext(dispatcher) {
        try {
            val nodeUrl = event.nodeUrl
            // The request body is a map holding the question text and the anonymous flag.
            val response = api.postData(
                nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/questions", event.eid, streamId), mutableMapOf(
                    "question" to question,
                    "anonymous" to anonymous
                )
            )
            when {
                response.isSuccessful -> NetworkResult.Success(response.body()!!)
                else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun postPollAnswer(
        event: PrireRoEvent,
        streamId: String,
        pollId: String,
        answerId: String
    ): NetworkResult<PollExecution> = withContext(dispatcher) {
        try {
            val nodeUrl = event.nodeUrl
            // The poll id is the last path segment, and the body carries only the chosen answerId.
            val response = api.postPollExecution(
                nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/poll/%s", event.eid, streamId, pollId), mutableMapOf(
                    "answerId" to answerId
                )
            )
            when {
                response.isSuccessful -> NetworkResult.Success(response.body()!!)
                else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }

    }

    override suspend fun startWatching(
        event: PrireRoEvent,
        streamId: String
    ): NetworkResult<Interaction> = withContext(dispatcher) {
        try {
            val nodeUrl = event.nodeUrl
            // start-watching is posted with no body, and the server's reply is parsed as an
            // Interaction.
            val response =
                api.postInteraction(nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/start-watching", event.eid, streamId))
            when {
                response.isSuccessful -> NetworkResult.Success(response.body()!!)
                else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override fun stopWatching(
        event: PrireRoEvent,
        streamId: String
    ) {
        // The call returns at once. The request runs in the application scope, so it can finish
        // after the caller is gone, and its response is never read.
        scope.launch(dispatcher) {
            val nodeUrl = event.nodeUrl
            api.postEmpty(nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/stop-watching", event.eid, streamId))
        }
    }

    /**
     * GestureTracker hooks gesture detection into a Window by replacing its callback with a
     * GestureCallback that keeps the earlier callback as its delegate.
     */
    class GestureTracker(
        private val views: Array<TrackedView>,
        private val util: UiUtil
    ) : WindowInstaller {
        override fun install(
            window: Window?,
            context: Context
        ) {
            if (window == null) return

            /*
            * Since we must set up our own callback on the window to listen, attention must be given
            * to the case in which window.setCallback has already been called. If so, we need to keep
            * them informed by wrapping their callback in our own.
            * */
            val previous = window.callback ?: NoOpCallback()

            // Holding the window weakly keeps the listener from keeping a closed window alive.
            val viewWindow = WeakReference(window)
            val snifferButtonsOutsideState = WindowGestureListener(viewWindow, views, util)
            val gestureDetector = GestureDetection.FancyDetector(context, snifferButtonsOutsideState)
            window.callback = GestureCallback(previous, gestureDetector, util)
        }

        override fun uninstall(
            window: Window?,
            context: Context
        ) {
            if (window == null) return

            val current = window.callback
            // Only a callback that this tracker installed is removed; if another callback has
            // replaced it since, uninstall leaves the window alone.
            if (current is GestureCallback) {
                if (current.delegate !is NoOpCallback) {
                    window.callback = current.delegate
                } else {
                    // A NoOpCallback delegate means the window had no callback before install, so
                    // null is restored instead of the placeholder.
                    window.callback = null
                }
            }
        }

        /**
         * Trackers are equal when their views arrays hold equal elements and their util objects
         * have the same runtime class, even if those util instances differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other?.javaClass != javaClass) {
                return false
            }

            other as GestureTracker

            if (!views.contentEquals(other.views)) return false
            if (util::class.java != other.util::class.java) return false

            return true
        }

        /**
         * The hash uses the same two inputs as equals, the views' content hash and util's class,
         * so trackers that are equal always hash alike.
         */
        override fun hashCode(): Int {
            var result = 17
            result = 31 * result + views.contentHashCode()
            result += 17
            result += 31 * result + util::class.java.hashCode()
            return result
        }

        /**
         * The label lists the tracked views, joined with commas.
         */
        override fun toString(): String =
            "DatadogGesturesTracker(${views.joinToString()})"
    }
}
