/*
 * Draws one dropdown row: the item's title, then its value stretched across the remaining width,
 * then an expandable area whose body is ItemDetails. The expanded holder is shared by the expand
 * toggle and the details, so changing it recomposes this row.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState as BooleanHolder

class DiagnosticsItemContent(
    private val item: DiagnosticsRow.DropdownRow,
    private val expanded: BooleanHolder<Boolean>,
    private val activity: DiagnosticsActivity,
    private val onSelect: (String) -> Unit,
    private val flags: Int
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        var dirty = p3
        // The caller gave no change state for the row scope, so it is compared here: 4 means
        // changed and 2 means unchanged.
        if ((p3 and 0xe) == 0) {
            // For example, p3 = 0x10 with an unchanged scope gives dirty = 0x12, which passes the
            // skip test below.
            dirty = p3 or if (p2.changed(p1)) 4 else 2
        }
        // Nothing read here has changed, so the previous content is kept.
        if ((dirty and 0x5b) == 0x12 && p2.skipping) {
            p2.skipCurrentGroup()
            return
        }

        Text(
            item.title, null, 0L, 0L, null, null, null, 0L, null,
            TextAlignment.box(TextAlignment.labelAlignment),
            0L, 0, false, 0, null, null, p2, 1073741824, 64, 65022
        )
        val valueAlignment = TextAlignment.valueAlignment
        // The weight with fill set to true makes the value take all width left after the title, so
        // long values do not push the title out.
        Text(
            item.value, p1.weight(Modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null,
            TextAlignment.box(valueAlignment),
            0L, 0, false, 0, null, null, p2, 1073741824, 64, 65020
        )

        // Reading the holder during composition means this content recomposes whenever the
        // expanded state changes.
        val isExpanded = DiagnosticsActivity.readExpanded(expanded)
        // The toggle is remembered and only recreated when the holder changes.
        p2.startReplaceableGroup(1157296644)
        val changed = p2.changed(expanded)
        var toggle = p2.rememberedValue()
        if (changed || toggle === Composer.Empty) {
            toggle = ExpandToggle(expanded)
            p2.updateRememberedValue(toggle)
        }
        p2.endReplaceableGroup()
        // The details lambda is wrapped under a fixed key so its group stays stable across
        // recompositions of this row.
        ExpandableRow(
            isExpanded,
            toggle as () -> Unit,
            null,
            0L,
            null,
            composableContent(p2, -819888754, ItemDetails(item, activity, expanded, onSelect, flags)),
            p2,
            196608,
            28
        )
    }
}
