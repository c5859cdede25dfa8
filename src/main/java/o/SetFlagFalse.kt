/*
 * Invoking it collapses the menu by passing false with the flag to
 * createRenderView.setMenuExpanded.
 */
package o

import androidx.compose.runtime.MutableState as BooleanSource

internal class SetFlagFalse(private val flag: BooleanSource<Boolean>) : Function0<Unit> {

    override fun invoke() {
        createRenderView.setMenuExpanded(flag, false)
    }
}
