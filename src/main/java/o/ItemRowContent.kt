/*
 * Composes the row at a given index, passing the entry and the resolved store to the activity's
 * ItemRow.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope as ItemScope
import o.DiagnosticsSection as DiagnosticsEntry
import o.DiagnosticsViewModel as SettingsStore

class ItemRowContent(
    private val list: List<DiagnosticsEntry>,
    private val activity: DiagnosticsActivity,
    private val store: Lazy<SettingsStore>
) : (ItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(p1: ItemScope, p2: Int, p3: Composer, p4: Int) {
        var dirty = p4
        if ((p4 and 0xe) == 0) {
            // Scope change state uses bits 4 and 2, and index change state uses 32 and 16.
            dirty = (if (p3.changed(p1)) 4 else 2) or p4
        }
        if ((p4 and 0x70) == 0) {
            dirty = dirty or if (p3.changed(p2)) 32 else 16
        }
        // Neither the scope nor the index has changed, so the previous row is kept.
        if ((dirty and 0x2db) == 146 && p3.skipping) {
            p3.skipCurrentGroup()
            return
        }

        // The index is always below list.size, because ItemListContent sets the item count from
        // the same list.
        val item = list[p2]
        activity.ItemRow(item, DiagnosticsScreenBody.store(store), p3, 72)
    }

}
