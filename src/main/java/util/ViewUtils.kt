package util

import androidx.fragment.app.FragmentActivity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import common.DebouncedClickListener
import o.ActionClicker
import kotlin.math.roundToInt

/** Small view helpers the rows and blocks share. */
object ViewUtils {

    /** VISIBLE when visible, otherwise GONE. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    /** The (fragment) activity the view is shown in, or null when its context wraps none. */
    @JvmStatic
    fun findActivity(view: View): FragmentActivity? {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /** A click runs the action, and further clicks within the interval (ms) are ignored. */
    @JvmStatic
    fun setDebouncedClick(view: View, intervalMs: Long, action: () -> Unit) {
        view.setOnClickListener(DebouncedClickListener(intervalMs, action))
    }

    /** This many density-independent pixels, in whole screen pixels. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** Runs the function URLs, in order. */
    @JvmStatic
    fun dispatch(urls: List<String>?) = ActionClicker.dispatch(urls)
}
