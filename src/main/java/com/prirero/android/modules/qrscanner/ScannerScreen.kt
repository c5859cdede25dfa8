/*
 * Lists the two scanner tabs, each holding a translation key for its title.
 */
package com.prirero.android.modules.qrscanner

enum class ScannerScreen(val title: String) {
    Scan("scanner_nav.scan_code"),
    QR("scanner_nav.my_code")
}
