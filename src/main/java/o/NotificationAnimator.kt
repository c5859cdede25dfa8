/*
 * Fades a view in from transparent to opaque over 300 ms.
 */
package o

import android.view.View

/** The banner's fade. */
object NotificationAnimator {
    private const val FADE_MILLIS = 300L

    @JvmStatic
    fun fadeIn(view: View) {
        // Reset first, so each call's fade starts from transparent.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_MILLIS).start()
    }
}
