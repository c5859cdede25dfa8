package o

import android.os.Build

/** ImageDecoder exists from Android 9 (API 28). */
object ImageDecoderSupport {

    @JvmStatic
    fun isAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
