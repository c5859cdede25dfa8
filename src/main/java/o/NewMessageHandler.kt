/*
 * Handles a push announcing a new chat message by either passing it to app scripts or showing a
 * standard message notification. handle() launches a coroutine that first validates the push and
 * checks that its event exists. Then, on the injected dispatcher, it decides whether the message
 * counts as handled. It does this by broadcasting the message locally when the script path is the
 * built-in one, or by posting to a script endpoint and reading a Boolean reply. Only when that
 * decision is false does showNotification run.
 */
package o

import android.content.Intent
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class NewMessageHandler private constructor(content: DisplayMessageContent,
                        val dispatcher: CoroutineDispatcher) : NotificationHandler<DisplayMessageContent.MessageData>(content) {
    private val path = "chats/handle-new-message-from-push"

    /**
     * Defaults to Dispatchers.IO, since the script request below blocks on execute().
     */
    constructor(content: DisplayMessageContent) : this(content, Dispatchers.IO)

    companion object {
        private suspend fun checkEventExists(self: NewMessageHandler) {
            val data = self.content.data ?: throw IllegalArgumentException("Got app scripts " +
                    "push without the data: ${self.content}")
            val eid = self.content.eventId
            val pid = self.content.personId

            // Requires both ids plus at least one way to act: notification info together with a
            // message, or script info for handling the message.
            if (eid == null || pid == null || !(data.notificationJsInfo != null && data.message != null || data.handleMessageJsInfo != null))
                throw IllegalArgumentException("Malformed push app scripts data: ${self.content}")

            // A null event ends handling with an exception before anything is logged or shown.
            val event = self.repository.findEvent(eid, pid)
            event ?: throw RuntimeException("No event found for given eid/pid: $eid/$pid")
        }

        private fun logReceived(self: NewMessageHandler) {
            Logger.info("Recieved message for: ${self.content.eventId} / ${self
                    .content.personId}, id: ${self.content.data.notificationId}")
        }

        fun buildRequest(handleMessageInfo: AppScriptInfo): Request {
            // Targets the repository's current event, not the eid/pid carried by the push.
            val event = repository().currentEvent

            val path = handleMessageInfo.path
            val nodeUrl = event.nodeUrl
            val eid = event.eid

            val url = AppScriptsExecutor.scriptUrl(nodeUrl, eid, path)
            // Script params, or an empty map, are merged with the repository's defaults and sent
            // as the JSON body of a POST.
            val params = repository()
                    .withDefaults(handleMessageInfo.params ?: mapOf())
            val objectMapper = ObjectMapperFactory.objectMapper()
            val json = objectMapper.writeValueAsString(params)
            val body = json.toRequestBody()
            return Request.Builder()
                    .url(url)
                    .post(body)
                    .build()
        }

        // True when notification info or message text is missing.
        private fun isIncomplete(data: DisplayMessageContent.MessageData): Boolean =
                data.notificationJsInfo == null || data.message == null
    }

    override fun handle() {
        scope().launch(launchContext()) {
            checkEventExists(this@NewMessageHandler)
            logReceived(this@NewMessageHandler)
            // true when the message was handled by the app scripts, so no standard notification is needed
            val handled = withContext(dispatcher) {
                val data = content.data
                val handleMessageJsInfo = data.handleMessageJsInfo
                // Without the feature flag or script info, the message falls through to the
                // standard notification.
                if (!FeatureFlags.isEnabled() || handleMessageJsInfo == null) return@withContext false
                if (!jsRunner().runHandleMessage(content.eventId!!, content.personId!!)) return@withContext false
                // The built-in path skips HTTP: the message data is broadcast as JSON under the
                // action and extra key below, and counts as handled.
                if (path == handleMessageJsInfo.path) {
                    val messageData = ObjectMapperFactory.objectMapper().writeValueAsString(data)
                    val intent = Intent("notify_or_reload_conversation")
                    intent.putExtra("message_info", messageData)
                    broadcaster().sendBroadcast(intent)
                    return@withContext true
                }
                try {
                    val request = buildRequest(handleMessageJsInfo)
                    // Blocking call whose response is closed by use; the script's Boolean reply
                    // becomes the result, e.g. a body of false still leads to the standard
                    // notification.
                    httpClient().newCall(request).execute().use { response ->
                    val body = response.body
                    // A failed status or missing body becomes an exception, so it takes the same
                    // path as network or parse errors.
                    if (!response.isSuccessful || body == null) throw IllegalStateException()
                    ObjectMapperFactory.objectMapper().readValue(body.byteStream(), object : TypeReference<Boolean>() {})
                    }
                } catch (t: Throwable) {
                    // Any failure, including while building the request, is logged and swallowed.
                    // With both message and notification info present the result is false and the
                    // notification is shown.
                    Logger.error(t, "Unable to handle-message js: ${handleMessageJsInfo.path}")
                    isIncomplete(data) // without complete notification info no standard notification can be shown
                }
            }

            if (!handled) showNotification()
        }
    }

    /**
     * Hands the notification id, message, notification script info and full content to the shared
     * helper.
     */
    fun showNotification() {
        val data = content.data
        NotificationHelper.Holder.getInstance().showMessageNotification(
                data.notificationId,
                data.message,
                data.notificationJsInfo,
                content)
    }
}
