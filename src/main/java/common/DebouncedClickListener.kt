/*
 * Click listener that runs onClick only when at least intervalMs has passed since the last handled
 * click; ignored clicks don't reset the timer.
 */
package common

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val intervalMs: Long,
    private val onClick: () -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMs) return
        onClick.invoke()
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
