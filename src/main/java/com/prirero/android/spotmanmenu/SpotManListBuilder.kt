package com.prirero.android.spotmanmenu

import common.ComposableLambdaHolder
import common.Composer
import common.ItemScope
import common.ListScope
import common.MenuEntry
import common.MenuSection

internal class SpotManListBuilder(
    private val menuItems: List<MenuEntry>,
    private val fragment: SpotManMenuComposeFragment
) : (ListScope) -> Unit {
    override fun invoke(scope: ListScope) {
        val itemContent = ComposableLambdaHolder(-1091073711, true)
        itemContent.update { itemScope: ItemScope, itemIndex: Int, composer: Composer, changed: Int ->
            var dirty = changed
            // Bits 1–3 of changed describe itemScope; when they are zero the state is unknown and
            // it is compared: 4 marks changed, 2 unchanged.
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
            }
            // Bits 4–6 describe itemIndex: 32 marks changed, 16 unchanged.
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changedInt(itemIndex)) 32 else 16)
            }
            // Skips the row when neither the item scope nor the index changed.
            if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The flag is true for the last row or a row just before a MenuSection; itemIndex
                // + 1 is read only when the row is not last, so it stays in range.
                fragment.toComposable(
                    menuItems[itemIndex],
                    itemIndex == menuItems.lastIndex || menuItems[itemIndex + 1] is MenuSection,
                    composer,
                    520
                )
            }
        }
        // Row keys come from the entries themselves, and every row's content type is null.
        scope.items(
            menuItems.size,
            { index: Int -> SpotManListKeySelector(index, menuItems[index]) },
            { index: Int -> menuItems[index]; null },
            itemContent as (ItemScope, Int, Composer, Int) -> Unit
        )
    }
}
