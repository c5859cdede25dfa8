/*
 * Describes a circle border: stroke width in dp, default 2, and color, default black.
 */
package o

import android.graphics.Color

data class CircleBorderStyle(val strokeWidthInDp: Int = 2, val borderColor: Int = Color.BLACK)
