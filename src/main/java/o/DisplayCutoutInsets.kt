/*
 * Exposes the safe inset on each edge of an Android DisplayCutout as a plain function, so callers
 * read each side through a single helper.
 */
package o

import android.view.DisplayCutout

object DisplayCutoutInsets {
    // DisplayCutout.getSafeInsetLeft
    fun left(cutout: DisplayCutout): Int = cutout.safeInsetLeft

    // DisplayCutout.getSafeInsetTop
    fun top(cutout: DisplayCutout): Int = cutout.safeInsetTop

    // DisplayCutout.getSafeInsetRight
    fun right(cutout: DisplayCutout): Int = cutout.safeInsetRight

    // DisplayCutout.getSafeInsetBottom
    fun bottom(cutout: DisplayCutout): Int = cutout.safeInsetBottom
}
