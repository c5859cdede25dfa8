/*
 * Draws one checkable row inside a RowScope. The row's title is text that takes the width left
 * over, followed by a switch that shows the row's checked value.
 */
package o

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.RowScope as RowContentScope
import androidx.compose.ui.Modifier as UiModifier
import o.OverflowMode as TextOverflowValues

class ContentBuilder(private val parcelizer: DiagnosticsRow.CheckableRow) : Lambda<Unit>(3), Function3<Any, Any, Any, Unit> {

    override fun invoke(scopeArg: Any, composerArg: Any, changedArg: Any) {
        val rowScope: RowContentScope = scopeArg as RowContentScope
        val composer = composerArg as Composer
        var changed = changedArg as Int
        // When the caller left the scope bits (mask 14) at zero, they are filled from
        // composer.changed(rowScope): 4 if the scope differs and 2 if it does not.
        if (changed and 14 == 0) {
            changed = changed or if (composer.changed(rowScope)) 4 else 2
        }
        // The group is skipped only if (changed and 91) xor 18 is zero and the composer is
        // skipping. For example, changed 18 gives 18 xor 18 = 0 and can skip, while 19 gives 1 and
        // redraws.
        if (changed and 91 xor 18 != 0 || !composer.skipping) {
            val modifier: UiModifier = UiModifier
            val overflow = TextOverflowValues.ellipsis()
            // A weight of 1.0f with fill true lets the title take all the width the switch does
            // not use.
            TextSupport.text(parcelizer.title, rowScope.weight(modifier, 1.0f, true),
                    0L, 0L, null, null, null, 0L,
                    null, TextOverflowValues.box(overflow), 0L, 0, false, 0, null, null, composer,
                    1073741824, 64, 65020)
            SwitchSupport.toggleSwitch(parcelizer.checked, null, null, false, null, null, composer, 48, 60)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
