/*
 * Lets bitmaps be tracked, untracked and checked, optionally including pixel references.
 */
package o

import android.graphics.Bitmap

interface BitmapTracker {
    fun track(bitmap: Bitmap, trackPixelRefs: Boolean)
    fun untrack(bitmap: Bitmap)
    fun isTracked(bitmap: Bitmap): Boolean
}
