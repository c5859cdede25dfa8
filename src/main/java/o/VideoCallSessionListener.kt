/*
 * Reacts to video session events and decides how a call begins. Connecting, receiving a stream and
 * dropping a stream each launch work in the media session coroutine scope: starting the publisher,
 * adding a subscriber or removing one. Disconnects and errors are only logged. startCall asks the
 * server whether the conversation's call is live, then runs either the join script or the start
 * script.
 */
package o

import android.graphics.Color
import android.graphics.ImageFormat
import android.view.Gravity

import com.opentok.android.OpentokError
import com.opentok.android.Session
import com.opentok.android.Stream
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult

import kotlinx.coroutines.launch

class VideoCallSessionListener internal constructor(
    private val info: VideoCallController
) : Session.SessionListener {

    override fun onConnected(session: Session) {
        info.mediaSessionScope.launch {
            PublisherStarter(session, info, this@VideoCallSessionListener)()
        }
    }

    override fun onDisconnected(session: Session) {
        "onDisconnected: ${session.sessionId}".logMessage()
    }

    override fun onStreamReceived(session: Session, stream: Stream) {
        "onStreamReceived: session - ${session.sessionId}, stream - ${stream.streamId}:${stream.streamVideoType}".logMessage()
        info.mediaSessionScope.launch {
            SubscriberAdder(stream, session, info)()
        }
    }

    override fun onStreamDropped(session: Session, stream: Stream) {
        "onStreamDropped: session - ${session.sessionId}, stream - ${stream.streamId}".logMessage()
        info.mediaSessionScope.launch {
            SubscriberRemover(info, stream, session)()
        }
    }

    override fun onError(session: Session?, error: OpentokError) {
        "onError: $error".logMessage()
    }

    /**
     * Does nothing when there is no conversation id or when the API client's event is not
     * initialized.
     */
    suspend fun startCall() {
        val conversationId = info.conversationId()
        if (conversationId.isNullOrEmpty()) {
            return
        }
        if (!info.apiClient.isEventInitialized) {
            return
        }
        val event = info.apiClient.event
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val requestConversationId = info.conversationId()
        // Resolves the request address for this event and conversation
        val requestUrl = try {
            (ClassResolver.loadClass(
                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                32 - Gravity.getAbsoluteGravity(0, 0),
                Color.red(0)
            ) as Class<*>)
                .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, requestConversationId) as String
        } catch (e: Throwable) {
            // Unwraps the reflective wrapper so that the method's own exception reaches the
            // caller.
            throw e.cause ?: e
        }
        val sessionId = info.sessionId().orEmpty()
        val startScriptInfo = AppScriptInfo(
            "chats/start-video-call",
            mapOf(
                "conversation_id" to conversationId,
                "session_id" to sessionId
            )
        )
        // A failed request, or an is_live value that is missing or not a boolean, leaves isLive
        // false, which selects starting a new call.
        var isLive = false
        val result = info.apiClient.request(requestUrl)
        if (result is NetworkResult.Success) {
            isLive = (result.data as Map<*, *>)["is_live"] as? Boolean ?: false
        }
        // Joining needs both a live call and a non-empty tintHelper value. Otherwise the start
        // script is used, which also sends the session id.
        val scriptInfo = if (info.tintHelper().value.isNotEmpty() && isLive) {
            AppScriptInfo(
                "chats/join-video-call",
                mapOf(
                    "conversation_id" to conversationId
                )
            )
        } else {
            startScriptInfo
        }
        info.appScriptsExecutor().executeAppScript(scriptInfo)
    }
}
