package o

import android.util.Size
import com.prirero.android.modules.qrscanner.ScanResult

/** The scanner's reading of codes, as o.ScannerCallback hears it. */
object ScanAnalyzer {

    /** Told the result each read code gives; asked the frame size the reading wants (null: the camera's own). */
    interface Callback {
        fun getTargetSize(): Size?

        fun onResult(result: ScanResult)
    }
}
