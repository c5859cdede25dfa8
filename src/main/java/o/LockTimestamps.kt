package o

import androidx.preference.PreferenceManager

/** Times the app lock keeps in the default preferences (e.g. "appLockTime", cleared when the app goes to the background). */
object LockTimestamps {
    /** Milliseconds since the time stored under [key], or -1 when none is stored. */
    @JvmStatic
    fun elapsedSince(key: String): Long {
        val stored = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getLong(key, -1L)
        return if (stored == -1L) -1L else System.currentTimeMillis() - stored
    }
}
