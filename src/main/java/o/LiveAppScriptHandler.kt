/*
 * Handles a live app-script push. After checking that the ids, script and fallback message are
 * present, a coroutine runs the script at once when live scripts are enabled and the event is
 * active. Otherwise it stores the script as JSON in shared preferences under the event's appEIDPID
 * key. In that case it also posts a high-priority notification with the fallback message. It then
 * registers a dispatcher listener that, when the event becomes active, runs and deletes the stored
 * script and cancels that notification.
 */
package o

import o.Logger as AppLog
import o.MainApplication as AppContextHolder

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.room.withTransaction
import app.ActiveEventManager
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.utils.ObjectMapperFactory
import java.util.Arrays
import kotlinx.coroutines.launch

class LiveAppScriptHandler(content: LiveAppScriptContent) : NotificationHandler<LiveAppScriptContent.LiveAppScriptsData>(content) {

    /**
     * Missing data, ids, script or message only logs an error and drops the push, before any
     * coroutine starts.
     */
    override fun handle() {
        val helper = NotificationHelper.Holder.getInstance()
        val data = content.data
        if (data == null) {
            AppLog.error("Got app scripts push without the data: $content")
            return
        }
        val eventId = content.eventId
        val personId = content.personId
        val nonActiveEventMessage = data.nonActiveEventMessage
        val appScriptInfo = data.appScriptInfo
        if (eventId == null || personId == null || appScriptInfo == null || nonActiveEventMessage == null) {
            AppLog.error("Malformed push app scripts data: $content")
            return
        }
        scope().launch(context()) {
            // With the flag off, the script is always deferred, even for an event that is already
            // active.
            if (FeatureFlags.isLiveScriptsEnabled()) {
                val isEventActive = pushDispatcher().hasEvent(eventId, personId)
                if (isEventActive) {
                    NotificationHelper.runAppScript(appScriptInfo, null, null)
                    return@launch
                }
            }
            // A missing event throws, so nothing is stored, notified or listened for in that case.
            val event =
                    store.database.withTransaction { store.findEvent(eventId, personId) }
                            ?: throw RuntimeException("No event found for given eid/pid: $eventId/$personId")
            // The script is kept until the event becomes active, then run by the listener below
            saveAppScript(event, appScriptInfo)
            val title = nonActiveEventMessage.title
            val text = nonActiveEventMessage.body
            var bundle: Bundle? = null
            if (content != null) {
                bundle = Bundle()
                bundle.putString("event_id", content!!.eventId)
                bundle.putString("person_id", content!!.personId)
                bundle.putBoolean("live_interactivity", true)
            }
            val builder = NotificationHelper.createBuilder(NotificationHelper.Priority.HIGH, title, text, bundle)
            val notification = builder.build()
            // The listener hashes the same ids the same way, so its cancel matches this post; for
            // string hashes a and b, Arrays.hashCode gives 31*(31+a)+b, e.g. a=1 and b=2 give 994.
            val notifyId = Arrays.hashCode(arrayOf<String?>(content!!.eventId, content!!.personId))
            NotificationHelper.postNotification(notifyId, notification)
            pushDispatcher().addListener(event, object : ActiveEventManager.ActiveEventListener {
                override fun onEventActive(event: PrireRoEvent) {
                    restoreAndRun(event)
                    val notifyId = Arrays.hashCode(arrayOf<String?>(content!!.eventId, content!!.personId))
                    val mgr = AppContextHolder.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    mgr.cancel(notifyId)
                }
            })
        }
    }

    companion object {

        /**
         * A second save for the same event overwrites the first, since the key depends only on the
         * event.
         */
        fun saveAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo) {
            val appScriptInfoString = ObjectMapperFactory.mapper().writeValueAsString(appScriptInfo)
            val prefs = sharedPreferences("legal_encrypted_shared_prefs")
            val editor = prefs.edit()
            editor.putString(event.appEIDPID, appScriptInfoString)
            editor.apply()
        }

        /**
         * Exposed as a static method to Java callers; it only delegates to restoreAndRun.
         */
        @JvmStatic
        fun runStoredScript(event: PrireRoEvent) {
            restoreAndRun(event)
        }

        // Runs a previously saved script for the event once and forgets it
        fun restoreAndRun(event: PrireRoEvent) {
            val prefs = sharedPreferences("legal_encrypted_shared_prefs")
            // No stored entry means nothing runs and the preferences stay untouched.
            val appScriptInfoString = prefs.getString(event.appEIDPID, null)
            if (appScriptInfoString != null) {
                val objectMapper = ObjectMapperFactory.mapper()
                val appScriptInfo = objectMapper.readValue(appScriptInfoString, object : TypeReference<AppScriptInfo>() {}) as AppScriptInfo

                // The key is removed only after execution returns, so if deserializing or running
                // throws, the entry stays for a later call.
                appScriptsExecutor().executeAppScript(appScriptInfo)
                val editor = prefs.edit()
                editor.remove(event.appEIDPID)
                editor.apply()
            }
        }
    }
}
