/*
 * Invoking it passes true with the flag to createRenderView.setMenuExpanded, expanding the menu.
 */
package o

import androidx.compose.runtime.MutableState as BooleanSource

class SetFlagTrue(private val flag: BooleanSource<Boolean>) : Function0<Unit> {

    override fun invoke() {
        createRenderView.setMenuExpanded(flag, true)
    }
}
