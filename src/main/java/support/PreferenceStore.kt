/*
 * Deletes one key from the app's default preferences; apply() saves the change without blocking
 * the caller.
 */
package support

import androidx.preference.PreferenceManager
import o.MainApplication

/** The app's default preferences. */
object PreferenceStore {
    @JvmStatic
    fun remove(key: String) {
        PreferenceManager.getDefaultSharedPreferences(MainApplication.get()).edit().remove(key).apply()
    }
}
