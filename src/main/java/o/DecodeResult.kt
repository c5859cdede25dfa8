/*
 * Pairs a decoded drawable with a flag saying whether it was sampled; equality compares both.
 */
package o

import android.graphics.drawable.Drawable

data class DecodeResult(
    public val drawable: Drawable,
    public val isSampled: Boolean
)
