/*
 * Drives one chat conversation. startSession fetches the conversation's live status and stores
 * isLive and sessionId. sendMessage builds a message map, posts it as pending, then runs the send
 * button's app script and posts each result. The UI receives outcomes only through the LiveEvent
 * fields. startSession runs on the injected dispatcher, which is IO by default, while sendMessage
 * runs on viewModelScope's default dispatcher. Factory supplies the navDoc and conversationId when
 * a provider creates the model.
 */
package o


import o.ClassResolver as HiddenClasses
import o.AppServices as ServiceLocator
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.lifecycle.ViewModel as NavDocBase
import androidx.lifecycle.ViewModelProvider as ModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.result.NetworkResult
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ChatViewModel(
    private val navDoc: MessageNavDoc,
    private val conversationId: String,
    val repository: ChatRepository = ChatRepository(),
    // Only required to be non-null; sending resolves its own executor.
    executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : NavDocBase() {
    /**
     * Set only by a successful live-status fetch. It stays null until then, or if the response has
     * no string session_id.
     */
    var sessionId: String? = null
        private set

    /**
     * Stays false until a successful fetch returns a Boolean is_live; a missing or non-Boolean
     * value also gives false.
     */
    var isLive: Boolean = false
        private set

    private val brandNewKey = "brand_new"
    private val versionKey = "version"
    /**
     * rootKey is also the default previousMessageId, and a message sent with it is marked
     * brand_new.
     */
    private val rootKey = "root"

    val signalEvent = LiveEvent<Void?>()
    val errorEvent = LiveEvent<Throwable>()
    val pendingMessageEvent = LiveEvent<Map<String, Any>>()
    val sentMessageEvent = LiveEvent<Map<String, Any>>()

    /**
     * Read on every access, so it always follows the event the repository currently holds.
     */
    private val event: PrireRoEvent
        get() = repository.event

    fun startSession(onComplete: (() -> Unit)? = null) {
        viewModelScope.launch(dispatcher) {
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // The request path is built reflectively from the node URL, event id and conversation id.
            val url = try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (HiddenClasses.load(
                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                    Color.rgb(0, 0, 0) + 16777248,
                    Color.green(0)
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, conversationId) as String
            } catch (e: Throwable) {
                // Rethrows the underlying cause instead of the reflection wrapper. The coroutine
                // then fails, so onComplete is not called.
                throw e.cause ?: e
            }
            val result = ChatRepository.fetchLiveStatus(repository, url)
            if (result is NetworkResult.Success<*>) {
                // The success data is cast to a map. The two fields are read with safe casts, so
                // wrong types fall back to false and null.
                val data = result.data as Map<*, *>
                isLive = data["is_live"] as? Boolean ?: false
                sessionId = data["session_id"] as? String
            }
            // Runs on the dispatcher's thread, also after a non-success result, which leaves any
            // earlier isLive and sessionId unchanged.
            onComplete?.invoke()
        }
    }

    fun sendMessage(text: String, participants: Map<String, String?>, previousMessageId: String = rootKey) {
        // Empty text sends nothing, but whitespace-only text still passes.
        if (!TextUtils.isEmpty(text)) {
            viewModelScope.launch {
                val message = createMessage(conversationId, text, participants, previousMessageId)
                // Posted before the script runs so the UI can show the message at once; the same
                // map is then embedded in the send params.
                pendingMessageEvent.post(message)
                val sendButton = navDoc.actions.sendButton
                // Replaces the shared send button's params on each call. brand_new is true only
                // when previousMessageId equals the root key, as it does with the default.
                sendButton.params = mapOf(
                    "message" to message,
                    brandNewKey to (previousMessageId == rootKey),
                    versionKey to 4
                )
                val executor = ServiceLocator.appScriptsExecutor()
                // Each emitted map is posted as sent. An exception from the flow is posted to
                // errorEvent and stops collection.
                executor.executeAppScriptFlow<Map<String, Any>>(sendButton)
                    .catch { errorEvent.post(it) }
                    .collect { sentMessageEvent.post(it) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun createMessage(
            conversationId: String,
            text: String,
            participants: Map<String, String?>,
            previousMessageId: String
        ): Map<String, Any> {
            // A new random _id on each call, so sending the same text twice still gives two
            // distinct messages.
            return mutableMapOf(
                "_id" to UUID.randomUUID().toString(),
                "body" to text,
                "conversation_id" to conversationId,
                "participants" to participants,
                "previous_message_id" to previousMessageId
            )
        }
    }

    /**
     * Lets a PendingTask be posted as a Runnable; run passes the stored task to
     * PendingTask.execute.
     */
    class PendingTaskRunnable : Runnable {
        private var task: PendingTask? = null

        private constructor()

        constructor(task: PendingTask) {
            this.task = task
        }

        override fun run() {
            PendingTask.execute(task)
        }
    }

    class Factory(
        private val navDoc: MessageNavDoc,
        private val conversationId: String
    ) : ModelProvider.Factory {

        /**
         * The !! throws if navDoc is null. Each factory built this way gets one random
         * conversation id, shared by every model it creates.
         */
        constructor(navDoc: MessageNavDoc?) : this(navDoc!!, UUID.randomUUID().toString())

        @Suppress("UNCHECKED_CAST")
        override fun <T : NavDocBase> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a ChatViewModel with the default repository,
            // executor and dispatcher.
            return ChatViewModel(navDoc, conversationId) as T
        }
    }
}
