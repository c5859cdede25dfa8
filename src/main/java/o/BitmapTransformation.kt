package o

import android.graphics.Bitmap
import coil.size.Size

/**
 * Produces a cache key and transforms a bitmap, using a pool and target size.
 */
interface BitmapTransformation {

    fun key(): String

    fun transform(transition: BitmapPool, bitmap: Bitmap, size: Size): Any
}
