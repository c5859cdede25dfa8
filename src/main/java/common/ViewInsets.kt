package common

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Window-insets callbacks that also get the paddings the view had when the callback was installed,
 * so each pass can add the insets to the layout's own padding.
 */
object ViewInsets {

    /** The view's paddings at install time. */
    class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

    @JvmStatic
    fun doOnApplyWindowInsets(view: View, block: (View, WindowInsetsCompat, InitialPadding) -> Unit) {
        val padding = InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            block(v, insets, padding)
            insets
        }
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }
}
