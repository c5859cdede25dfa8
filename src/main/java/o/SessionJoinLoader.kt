/*
 * Finds or creates a video session for a conversation and joins it. When no session name is given,
 * it builds a request URL through a helper invoked by reflection. It requests a new session id and
 * runs an app script that links the id to the conversation. It then builds a second URL the same
 * way and requests join data. From that data it stores embedded-url settings and ids on the
 * controller, and passes fragment arguments to onJoined.
 */
package o

import android.os.Bundle
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.videocall.VideoCallFragment
import java.lang.reflect.Method

class SessionJoinLoader(
    private val `info`: VideoCallController,
    private val sessionName: String?,
    private val conversationId: String,
    private val onJoined: (Bundle) -> Unit,
) {
    public suspend fun load() {
        val event: PrireRoEvent = VideoCallController.getApiClient(`info`).event
        var sessionId: String? = sessionName
        // Without a session id a new session is requested and linked to the conversation
        if (sessionId.isNullOrEmpty()) {
            // The request URL comes from a reflectively resolved helper; failures are rethrown as their cause
            val methodUrl: String = try {
                val method: Method =
                    (ClassResolver.loadClass(AndroidCharacter.getMirror('0') - 48, (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 32, TextUtils.indexOf("", "", 0)) as Class<*>).getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                // A null receiver works only for a static method; the helper gets the event's node
                // URL and event id.
                method.invoke(null, event.nodeUrl, event.eid) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result: NetworkResult<Map<String, Any>> =
                VideoCallController.getApiClient(`info`).request<Map<String, Any>>(methodUrl)
            // On a non-success result nothing is linked, and sessionId keeps its incoming value.
            if (result is NetworkResult.Success) {
                val data: Map<String, Any> = result.data!!
                // A missing or non-string sessionId entry throws here, before the linking script
                // runs.
                sessionId = data["sessionId"] as String
                VideoCallController.getAppScriptsExecutor(`info`).executeAppScript("chats/add-session-id", mapOf("session_id" to sessionId, "conversation_id" to conversationId))
            }
        }
        val sessionId2: String? = sessionId
        // This is null only when sessionName was null and the create request did not succeed.
        if (sessionId2 == null) return
        val methodUrl2: String = try {
            val method2: Method = (ClassResolver.loadClass(View.MeasureSpec.getMode(0).toChar(), TextUtils.indexOf("", "", 0, 0) + 32, Process.myTid() shr 22) as Class<*>).getMethod("AudioAttributesImplApi26Parcelizer", String::class.java, String::class.java)
            method2.invoke(null, event.nodeUrl, event.eid) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val joinResult: NetworkResult<Map<String, Any>> =
            VideoCallController.getApiClient(`info`).request<Map<String, Any>>(methodUrl2, mapOf("sessionId" to sessionId2, "videoCallId" to sessionId2))
        if (joinResult is NetworkResult.Success) {
            val data2: Map<String, Any> = joinResult.data!!
            val config: Map<String, Any>? = data2["videoSessionConfig"] as? Map<String, Any>
            // Without a videoSessionConfig map, no controller state changes and onJoined is not
            // called.
            if (config == null) return
            // toString on a missing key gives the text null rather than throwing.
            val token: String = data2["token"].toString()
            val key: String = config["apiKey"].toString()
            val sessionIdValue: String = config["sessionId"].toString()
            // The flag defaults to false when it is absent or not a Boolean, and the embedded URL
            // may be stored as null.
            VideoCallController.setEmbeddedUrlEnabled(`info`, (data2["embedded_url_enabled"] as? Boolean) ?: false)
            VideoCallController.setEmbeddedUrl(`info`, data2["embedded_url"] as? String)
            val args: Bundle = VideoCallFragment.createArguments(token, key, sessionIdValue)
            VideoCallController.setConversationId(`info`, conversationId)
            VideoCallController.setSessionId(`info`, sessionId2)
            onJoined.invoke(args)
        }
    }
}
