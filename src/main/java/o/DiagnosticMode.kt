package o

import androidx.preference.PreferenceManager

/**
 * Whether the diagnostics screen is unlocked: set once the diagnostics password matched
 * (o.MultiTouchFrameLayout); from then on the gesture opens the screen without the password dialog.
 * Kept in the default preferences, beside the diagnostics switches.
 */
object DiagnosticMode {
    private const val KEY = "DiagnosticMode"

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(MainApplication.context)

    var isEnabled: Boolean
        get() = prefs.getBoolean(KEY, false)
        set(value) = prefs.edit().putBoolean(KEY, value).apply()
}
