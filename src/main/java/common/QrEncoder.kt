package common

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

object QrEncoder {

    /** Draws [contents] as a black-on-white code of [format], [size] pixels square; throws WriterException when it cannot be encoded. */
    @JvmStatic
    fun encode(contents: String, format: BarcodeFormat, size: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(contents, format, size, size)
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
