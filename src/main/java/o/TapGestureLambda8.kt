/*
 * Predicate that returns true for every ModalBottomSheetValue it is given.
 */
package o

import androidx.compose.material.ModalBottomSheetValue
import kotlin.jvm.internal.Lambda

internal object TapGestureLambda8 : Lambda<Boolean>(1), Function1<ModalBottomSheetValue, Boolean> {

    override fun invoke(value: ModalBottomSheetValue): Boolean {
        return true
    }
}
