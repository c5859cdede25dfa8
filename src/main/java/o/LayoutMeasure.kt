/*
 * Declares edge offsets as floats; start and end take a LayoutDirection so they can resolve for
 * either writing direction. It nests listener contracts for text, confirm and dismiss events and
 * for a fingerprint screen.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

interface LayoutMeasure {
    fun top(): Float

    fun start(layoutDirection: LayoutDirection): Float
    fun end(layoutDirection: LayoutDirection): Float

    fun bottom(): Float
    interface Callbacks {
        fun onText(text: String?)
        fun onConfirm()
        fun onDismiss()
    }

    interface FingerprintView {
        fun showEventList()
        fun hideView()
        fun disableFingerprintAuth()
        fun showError(error: String?)

        /**
         * @param show set to true if fingerprint dialog is to be shown
         */
        fun showFingerprintDialogOnResume(show: Boolean)
    }
}
