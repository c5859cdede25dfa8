package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/**
 * Every subtype overrides key, so a when over rows can be exhaustive and can read key without
 * casting.
 */
sealed class DiagnosticsRow(open val key: DiagnosticsKey) {

    data class DataRow(override val key: DiagnosticsKey, val title: String,
                       val value: String
    ) : DiagnosticsRow(key)

    data class CheckableRow(override val key: DiagnosticsKey, val value: String,
                            val isChecked: Boolean
    ) : DiagnosticsRow(key)

    data class ClickableRow(override val key: DiagnosticsKey, val value: String
    ) : DiagnosticsRow(key)

    /**
     * selectedValue is stored apart from possibleValues and is not checked against it.
     */
    data class DropdownRow(override val key: DiagnosticsKey, val title: String,
                           val selectedValue: String, val possibleValues: List<String>
    ) : DiagnosticsRow(key)
}
