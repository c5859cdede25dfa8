/*
 * Keeps push-token bookkeeping in three named preference files. Retry entries are keyed by event,
 * and failed deletions map a pid to an instance id.
 */
package o

import o.AppServices as PreferencesProvider

import android.content.SharedPreferences
import com.prirero.android.domain.data.model.PrireRoEvent

class PushTokenStore private constructor(
    val pushPrefs: SharedPreferences,
    val retryPrefs: SharedPreferences,
    val deletePrefs: SharedPreferences
) {

    constructor() : this(
        PreferencesProvider.preferences("push_token_preferences"),
        PreferencesProvider.preferences("push_token_retry_preferences"),
        PreferencesProvider.preferences("push_token_delete_failed_preferences")
    )

    fun storeRetry(event: PrireRoEvent) {
        val key = key(event)
        // Each write is applied asynchronously, and a later event with the same key overwrites the
        // stored eid.
        retryPrefs.edit().putString(key, event.eid).apply()
    }

    fun storeDeleteFailed(pid: String, instanceId: String) {
        deletePrefs.edit().putString(pid, instanceId).apply()
    }

    /**
     * Returns null instead of propagating an exception when the stored entries cannot be read.
     */
    fun deleteFailedEntries(): Map<String, *>? = try {
        deletePrefs.all
    } catch (e: Exception) {
        null
    }

    companion object {

        @JvmStatic
        fun key(event: PrireRoEvent): String {
            // The eid, pid and suffix are joined with no separator between them.
            return "${event.eid}${event.pid}${KeySuffixProvider.suffix()}"
        }
    }


}
