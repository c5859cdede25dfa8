/*
 * Fills a lazy list with one row per menu entry, keyed by each entry's own key. A single
 * composable lambda renders every row: it skips when neither the scope nor the index changed, and
 * otherwise has the fragment compose the entry at that index.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.HeaderRowItem as MenuSection
import app.RowItem as MenuEntry
import o.LazyItemsBridge
import androidx.compose.foundation.lazy.LazyItemScope as ItemScope
import androidx.compose.foundation.lazy.LazyListScope as ListScope

internal class SpotManListBuilder(
    private val menuItems: List<MenuEntry>,
    private val fragment: SpotManMenuComposeFragment
) : (ListScope) -> Unit {
    override fun invoke(scope: ListScope) {
        val itemContent = composableLambdaInstance(-1091073711, true) { itemScope: ItemScope, itemIndex: Int, composer: Composer, changed: Int ->
            var dirty = changed
            // When the caller has not given the scope's change state, the composer is asked,
            // recording 4 for changed and 2 for unchanged; the index gets 32 or 16 the same way.
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(itemIndex)) 32 else 16)
            }
            // Skips the row when neither the item scope nor the index changed.
            if ((dirty and 0x2db) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The flag is true for the last entry or for one followed by a section header, so
                // with entries [A, B, Header] it is true for B; the index check runs first, so
                // index + 1 is never read past the end.
                fragment.toComposable(
                    menuItems[itemIndex],
                    itemIndex == menuItems.lastIndex || menuItems[itemIndex + 1] is MenuSection,
                    composer,
                    520
                )
            }
        }
        LazyItemsBridge.items(
            scope, menuItems.size,
            { index: Int -> SpotManListKeySelector(index, menuItems[index]) },
            { index: Int -> menuItems[index]; null },
            itemContent
        )
    }
}
