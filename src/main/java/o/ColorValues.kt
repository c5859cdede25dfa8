package o

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import com.prirero.android.helpers.Themer

/**
 * Compose's Color. Callers hold colors as their packed Long bits (ARGB in the upper 32 bits for
 * sRGB); these helpers turn the bits into a Color and back.
 */
typealias ColorValues = Color

fun Color.Companion.pack(bits: Long): Long = bits

fun Color.Companion.color(bits: Long): Long = bits

fun Color.Companion.fromBits(bits: Long): Long = bits

fun Color.Companion.fromBits(bits: ULong): Long = bits.toLong()

fun Color.Companion.box(bits: Long): Color = Color(bits.toULong())

fun Color.Companion.wrap(bits: Long): Color = Color(bits.toULong())

fun Color.Companion.colorSpace(bits: Long): ColorSpace = Color(bits.toULong()).colorSpace

fun Color.Companion.withAlpha(bits: Long, alpha: Float): Long =
    Color(bits.toULong()).copy(alpha = alpha).value.toLong()

fun Color.Companion.equalValues(first: Long, second: Long): Boolean = first == second

fun Color.Companion.longHash(bits: Long): Int = Color(bits.toULong()).hashCode()

fun Color.Companion.asString(bits: Long): String = Color(bits.toULong()).toString()

fun Color.Companion.white(): Long = White.value.toLong()

fun Color.Companion.black(): Long = Black.value.toLong()

fun Color.Companion.transparent(): Long = Transparent.value.toLong()

/** The theme's primary color. */
fun Color.Companion.primary(): Long = Color(Themer.accentColor()).value.toLong()

fun Color.Companion.colorPrimary(): Long = primary()
