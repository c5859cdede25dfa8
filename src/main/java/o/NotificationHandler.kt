package o

import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ActiveEventManager
import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import kotlin.coroutines.CoroutineContext

/**
 * One FCM data message being acted on (app.PushMessagingService picks the subclass from the
 * message's `json_content` type): [content] is the parsed message, [handle] acts on it. Work runs
 * in the application scope on the IO dispatcher, against the events in the Room database.
 */
abstract class NotificationHandler<D : NotificationContent.NotificationData?>(val content: NotificationContent<D>) {

    abstract fun handle()

    /** The stored events (Room) and the node calls the handlers make. */
    val repository: PushRepository get() = PushRepository.instance

    val store: PushRepository get() = PushRepository.instance

    fun scope(): CoroutineScope = AppServices.applicationScope

    fun coroutineScope(): CoroutineScope = scope()

    fun context(): CoroutineContext = Dispatchers.IO

    fun launchContext(): CoroutineContext = context()

    fun dispatcher(): CoroutineContext = context()

    /** Which event is active, and who waits for an event to become active. */
    fun pushDispatcher(): ActiveEventManager = activeEvents

    fun jsRunner(): ScriptRunner = ScriptRunner

    fun broadcaster(): LocalBroadcastManager = LocalBroadcastManager.getInstance(MainApplication.context)

    fun httpClient(): OkHttpClient = AppServices.httpClient()

    /** Decides whether a pushed chat message may be handled by the event's handle-message script. */
    object ScriptRunner {
        /** The script runs against the open event only: true when [eventId]/[personId] is the active event. */
        suspend fun runHandleMessage(eventId: String, personId: String): Boolean =
            activeEvents.hasEvent(eventId, personId)
    }

    companion object {
        private val activeEvents by lazy { ActiveEventManager(PushRepository.instance) }

        /** Who waits for an event to become the open one (o.EventBootstrapper tells it). */
        @JvmStatic
        fun activeEvents(): ActiveEventManager = activeEvents

        /** Parses a message's `json_content`; its `notification_type` picks the content class. */
        @JvmStatic
        fun parseContent(json: String): NotificationContent<*> =
            ObjectMapperFactory.getObjectMapper().readValue(json, NotificationContent::class.java)

        @JvmStatic
        fun repository(): PushRepository = PushRepository.instance

        @JvmStatic
        fun sharedPreferences(fileName: String): SharedPreferences = AppServices.encryptedPrefs(fileName)

        @JvmStatic
        fun appScriptsExecutor() = AppServices.appScriptsExecutor()
    }
}
