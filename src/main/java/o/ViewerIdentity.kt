package o

import android.content.Context
import java.util.UUID

/** The id this installation reports as the viewer of a stream: made once and kept in the app's preferences. */
object ViewerIdentity {
    private const val PREFS = "viewer_identity"
    private const val KEY = "viewer_id"

    @JvmStatic
    @Synchronized
    fun getViewerId(): String {
        val prefs = MainApplication.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY, it).apply()
        }
    }
}
