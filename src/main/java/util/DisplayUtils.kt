package util

import android.app.Activity
import android.content.res.Resources

/** Screen sizes and dp conversions. */
object DisplayUtils {

    /** This many density-independent pixels, in screen pixels. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun toPixels(dp: Int): Float = dpToPx(dp.toFloat())

    /** The width of the activity's screen in pixels; the device screen's without an activity. */
    @JvmStatic
    fun getScreenWidth(activity: Activity?): Int =
        (activity?.resources ?: Resources.getSystem()).displayMetrics.widthPixels
}
