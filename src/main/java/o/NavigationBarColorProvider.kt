package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

/**
 * The colours of the navigation bar and of themed Compose elements (o.NavigationBarColors): from the theme JSON, or
 * contrast mode's slots while a contrast appearance is on. Colours are packed Compose colours (ColorValues).
 */
interface NavigationBarColorProvider {
    fun getNavigationBarColor(): Long
    fun getNavigationBarColorDefault(): Long
    fun getNavigationBarBackground(): Long
    fun resolveColor(key: String, root: JsonNode, contrastColor: ContrastModeColor): ResolvedColor
    fun resolveThemedColor(root: JsonNode, key: String, contrastColor: ContrastModeColor): Long
    fun resolveBaseColor(key: String, root: JsonNode): Long
    fun resolveColorValue(root: JsonNode, path: String): ColorValues?
    fun applyContrast(defaultColor: Long, contrastColor: ContrastModeColor, isCard: Boolean): Long
    fun isCustomAppearance(): Boolean
}

/** A theme style's text colour ([colorValue], a packed colour) and its text size ([themeValue], a packed text unit). */
data class ResolvedColor(val colorValue: Long, val themeValue: Long)

/**
 * Compose's packed text units: the unit type in the high 32 bits (1 = sp, 2 = em, 0 unspecified), the float value
 * in the low 32 bits.
 */
object PackedValueReader {
    /** A packed text unit as its bits. */
    fun pack(bits: Long): Long = bits

    fun box(bits: Long): PackedValue = PackedValue(bits)

    /** The unspecified text unit (type 0, value NaN). */
    fun unspecified(): Long = java.lang.Float.floatToRawIntBits(Float.NaN).toLong() and 0xFFFFFFFFL

    @JvmInline
    value class PackedValue(val packedValue: Long)
}
