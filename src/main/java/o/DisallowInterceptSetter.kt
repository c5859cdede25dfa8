/*
 * Forwards each disallow-intercept flag to the attached pointer filter and does nothing while none
 * is attached.
 */
package o

import androidx.compose.ui.input.pointer.PointerInteropFilter

class DisallowInterceptSetter : Function1<Boolean, Unit> {
    var pointerInteropFilter: PointerInteropFilter? = null

    override fun invoke(disallowIntercept: Boolean) {
        pointerInteropFilter?.disallowIntercept = disallowIntercept
    }
}
