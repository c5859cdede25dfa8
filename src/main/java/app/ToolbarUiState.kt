/*
 * Holds the toolbar's background and content colors plus the back button's content description,
 * compared by value.
 */
package app

import o.ColorValues
import o.asString
import o.equalValues
import o.longHash

class ToolbarUiState (val bgColor: Long, val contentColor: Long, val backContentDescription: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolbarUiState) return false
        // Colors are compared through ColorValues.equalValues rather than ==. hashCode uses the
        // matching longHash, and the two must stay consistent.
        if (!ColorValues.equalValues(bgColor, other.bgColor)) return false
        if (!ColorValues.equalValues(contentColor, other.contentColor)) return false
        if (backContentDescription != other.backContentDescription) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, using the usual 31 multiplier.
        var result = ColorValues.longHash(bgColor)
        result = 31 * result + ColorValues.longHash(contentColor)
        result = 31 * result + backContentDescription.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToolbarUiState(bgColor=${ColorValues.asString(bgColor)}, contentColor=${ColorValues.asString(contentColor)}, backContentDescription=$backContentDescription)"
    }
}
