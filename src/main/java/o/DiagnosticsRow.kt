/*
 * Models diagnostics rows as a sealed hierarchy, each keyed by a DiagnosticsKey that panelId
 * returns.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

sealed class DiagnosticsRow(open val key: DiagnosticsKey) {

    /** The row's id in the view model's events (ToggleChangedEvent, TextChangedEvent, KeySelectedEvent). */
    fun panelId(): DiagnosticsKey = key

    data class DataRow(override val key: DiagnosticsKey, val title: String,
                       val value: String
    ) : DiagnosticsRow(key)

    data class CheckableRow(override val key: DiagnosticsKey, val value: String,
                            val isChecked: Boolean
    ) : DiagnosticsRow(key) {
        /**
         * A checkable row's title is the same string as its value.
         */
        val title: String get() = value
        val checked: Boolean get() = isChecked
    }

    data class ClickableRow(override val key: DiagnosticsKey, val value: String
    ) : DiagnosticsRow(key) {
        val title: String get() = value
    }

    data class DropdownRow(override val key: DiagnosticsKey, val title: String,
                           val selectedValue: String, val possibleValues: List<String>
    ) : DiagnosticsRow(key) {
        /**
         * Lets a dropdown row's current choice be read as value, like the other row kinds.
         */
        val value: String get() = selectedValue
    }
}
