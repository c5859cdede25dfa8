/*
 * Holds the immutable state shown by the QR scanner screen, with a scanning flag that the primary
 * constructor keeps private.
 */
package o

import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

data class ScannerViewState private constructor(
        val scanning: Boolean,
        val title: String?,
        val qrCode: String?,
        val qrAvatarUrl: String?,
        val screens: List<ScannerScreen>,
        val bottomSheetVisibility: BottomSheetVisibility) {

    /**
     * The public constructor always sets scanning to false, so a state built from outside starts
     * in the not-scanning mode.
     */
    constructor(title: String?,
                qrCode: String?,
                qrAvatarUrl: String?,
                screens: List<ScannerScreen>,
                bottomSheetVisibility: BottomSheetVisibility) :
            this(
                    false,
                    title,
                    qrCode,
                    qrAvatarUrl,
                    screens,
                    bottomSheetVisibility)
}
