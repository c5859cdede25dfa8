/*
 * Reads the activity's current window bounds from its window metrics.
 */
package o

import android.app.Activity
import android.graphics.Rect

object WindowBounds {
    fun currentBounds(activity: Activity): Rect = activity.windowManager.currentWindowMetrics.bounds
}
