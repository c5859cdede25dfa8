package o

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/** The dot that marks an unread message: a filled circle in the theme's accent colour. */
class OrbDrawable : ShapeDrawable(OvalShape()) {
    init {
        val size = (8 * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
        intrinsicWidth = size
        intrinsicHeight = size
        paint.color = com.prirero.android.helpers.Themer.getAccentColor()
    }
}
