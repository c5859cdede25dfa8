/*
 * Row key function: ignores the index and returns the entry's own key.
 */
package com.prirero.android.spotmanmenu

import app.RowItem as MenuEntry

internal object SpotManListKeySelector : (Int, MenuEntry) -> Any {
    override fun invoke(index: Int, item: MenuEntry) = item.key()
}
