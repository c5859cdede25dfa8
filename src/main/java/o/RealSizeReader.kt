package o

import android.graphics.Point
import android.view.Display

/**
 * Reads the real size of a display into a [Point].
 */
internal object RealSizeReader {

    /**
     * Fills the caller's point in place, using the full display size.
     */
    fun readRealSize(display: Display, point: Point) {
        display.getRealSize(point)
    }
}
