package o

import android.view.View

/** Shows and hides views. */
object ViewVisibilityHelper {
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
