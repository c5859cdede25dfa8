package common

import android.view.View

object ClickUtils {

    /** Runs [onClick] for a click unless the previous one ran less than [intervalMs] ago. */
    @JvmStatic
    fun setOnThrottledClickListener(view: View, intervalMs: Long, onClick: () -> Unit?) {
        view.setOnClickListener(DebouncedClickListener(intervalMs) { onClick() })
    }
}
