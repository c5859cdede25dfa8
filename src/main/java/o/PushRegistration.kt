/*
 * Registers and unregisters this device for push notifications per event, and records the outcome
 * in the preference stores so that failures can be retried. To register, it fetches a messaging
 * token, posts it with device details to the event's push URL and stores the returned token id. To
 * unregister, it sends the stored id back and clears it. Network work runs in coroutines on the
 * application scope with the IO dispatcher, so public calls return before requests finish.
 */
package o

import o.ErrorReporter as CrashReporter
import o.PushTokenStore as PushPrefs

import android.os.Process
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.firebase.messaging.FirebaseMessaging
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic
import kotlin.math.sign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Push state lives in three preference stores keyed by PushPrefs.key(event) (o.PushTokenStore): pushPrefs (tokens),
 * retryPrefs (registrations to retry) and deletePrefs (failed unregisters).
 */
object PushRegistration {

    private val ioDispatcher = Dispatchers.IO
    private val prefs = PushPrefs()

    @JvmStatic
    fun registerIfNeeded() {
        // Nothing happens without a current event, and an event that already has a stored token or
        // a pending retry is skipped.
        AppComponents.pushDao().getCurrentEvent()?.let { event ->
            val key = PushPrefs.key(event)
            val tokenMissing = !prefs.pushPrefs.contains(key)
            val requestMissing = !prefs.retryPrefs.contains(key)
            if (tokenMissing && requestMissing) {
                registerDevice(event)
            }
        }
    }

    fun registerDevice(event: PrireRoEvent) {
        // The launch returns at once. A thrown exception, including a token failure from
        // registrationParams or a URL lookup failure, is handled like an error result. A Loading
        // result changes nothing.
        AppComponents.appScope.launch(context = ioDispatcher) {
            try {
                val url =
                    pushUrlBase(
                        event.nodeUrl,
                        event.eid,
                        (-1 - ExpandableListView.getPackedPositionForChild(0, 0).sign).toChar(),
                        31 - MotionEvent.axisFromString(""),
                        Process.myTid() shr 22,
                    ) + "/push/register"
                val params = registrationParams()
                val response = AppComponents.pushDao().post(url, params)
                if (response is NetworkResult.Success) {
                    val key = PushPrefs.key(event)
                    prefs.pushPrefs
                        .edit()
                        .putString(key, response.data.pushTokenId)
                        .apply()
                    // Clearing the retry entry keeps reregisterAll from posting this event again.
                    prefs.retryPrefs.edit().remove(key).apply()
                }

                if (response is NetworkResult.Error) {
                    CrashReporter.report(response.exception, response.httpCode.toString())
                    prefs.storeRetry(event)
                }
            } catch (e: Exception) {
                reportError(e)
                prefs.storeRetry(event)
            }
        }
    }

    fun unregisterDevice(event: PrireRoEvent) {
        val key = PushPrefs.key(event)
        // The retry entry is dropped first, so reregisterAll won't re-register an event that is
        // being unregistered, even when it has no token.
        prefs.retryPrefs.edit().remove(key).apply()
        val tokenId = prefs.pushPrefs.getString(key, null)

        // Without a stored token there is nothing to delete, so no request is made. The URL lookup
        // runs on the caller's thread, so its exceptions reach the caller.
        if (tokenId != null) {
            val base =
                pushUrlBase(
                    event.nodeUrl,
                    event.eid,
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 32,
                    TextUtils.getCapsMode("", 0, 0),
                )
            sendRegistration(key, "$base/push/$tokenId")
        }
    }

    // Resolves the event's base push URL through a class looked up at runtime; the cause of a reflection failure is rethrown.
    private fun pushUrlBase(
        nodeUrl: String?,
        eid: String?,
        id: Char,
        length: Int,
        offset: Int,
    ): String? =
        try {
            (ClassResolver.resolve(id, length, offset) as Class<*>)
                .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid) as String?
        } catch (e: Throwable) {
            // Method.invoke wraps the target's exceptions in InvocationTargetException, and
            // unwrapping lets callers see the original one.
            throw e.cause ?: e
        }

    private fun sendRegistration(key: String, url: String) {
        AppComponents.appScope.launch(context = ioDispatcher) {
            try {
                when (val response = AppComponents.pushDao().call<Unit>(url)) {
                    is NetworkResult.Success -> {
                        // On success the key leaves both the failed-delete store and the token
                        // store.
                        prefs.deletePrefs
                            .edit()
                            .remove(key)
                            .apply()
                        prefs.pushPrefs.edit().remove(key).apply()
                    }

                    is NetworkResult.Error -> {
                        CrashReporter.report(response.exception, response.httpCode.toString())
                        // The failed key and URL are handed to storeDeleteFailed so that reregisterAll
                        // can resend them later.
                        prefs.storeDeleteFailed(key, url)
                    }

                    NetworkResult.Loading -> Unit
                }
            } catch (e: Exception) {
                reportError(e)
                prefs.storeDeleteFailed(key, url)
            }
        }
    }

    suspend fun registrationParams(): Map<String, String> {
        // Suspends until the messaging token task finishes. A failure resumes with an exception
        // that propagates to registerDevice's catch, so nothing is posted without a token.
        val token =
            suspendCoroutine<String> { continuation ->
                FirebaseMessaging
                    .getInstance()
                    .token
                    .addOnSuccessListener(
                        TokenSuccessListener(continuation),
                    ).addOnFailureListener(TokenFailureListener(continuation))
            }

        return mapOf(
            "platform" to "android",
            "app_version" to "2.12.2+1",
            "token" to token,
            "device_name" to DeviceInfo.deviceName(),
            "device_id" to DeviceIdProvider.deviceId(),
            "device_type" to "POD",
            "udid" to "N/A",
        )
    }

    fun reportError(exception: Throwable) {
        CrashReporter.reportException(exception)
    }

    @JvmStatic
    fun reregisterAll() {
        AppComponents.appScope.launch(context = ioDispatcher) {
            // A null map is treated as empty. Events are matched against the stored values by eid,
            // not against the keys.
            val registered = prefs.retryPrefs.all ?: HashMap<String, Any>()
            val dao = AppComponents.pushDao()
            dao
                .getEventsOrEmpty()
                .filter { event -> registered.containsValue(event.eid) }
                .forEach { registerDevice(it) }
        }
        // Runs on the calling thread right after the launch above is scheduled, so resent deletes
        // and retried registrations proceed concurrently. Each value's string form is used as the
        // URL.
        prefs.deleteFailedEntries()?.forEach { sendRegistration(it.key, it.value.toString()) }
    }
}
