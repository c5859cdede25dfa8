package common

import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

/** What the scanner screen shows: its title, own QR code, tabs, the result sheet and whether it is busy or loading. */
data class ScannerState(
    val title: String? = null,
    val qr: String? = null,
    val qrImageUrl: String? = null,
    val screens: List<ScannerScreen> = listOf(ScannerScreen.Scan),
    val visibility: BottomSheetVisibility = BottomSheetVisibility.HIDDEN,
    val busy: Boolean = false,
    val loading: Boolean = true
) {
    /** One screen needs no tabs. */
    val hideTabs: Boolean
        get() = screens.size < 2
}
