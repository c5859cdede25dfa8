package util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import o.MainApplication

/** Wraps bitmaps as drawables sized for the app's screen density. */
object DrawableConverter {

    fun toDrawable(bitmap: Bitmap): Drawable = BitmapDrawable(MainApplication.context.resources, bitmap)
}
