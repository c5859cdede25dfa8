package o

import android.view.View

/** Shows and hides views (hidden = GONE). */
object ViewVisibility {

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun toggle(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun showIf(view: View, visible: Boolean) = setVisible(view, visible)
}
