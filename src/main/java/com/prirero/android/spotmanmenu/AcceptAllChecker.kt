/*
 * Matcher predicate that accepts every new item, whatever the old item is, even null.
 */
package com.prirero.android.spotmanmenu

import common.ItemMatcher

internal object AcceptAllChecker : ItemMatcher.Predicate {
    override fun matches(old: ItemMatcher.Item?, new: ItemMatcher.Item): Boolean = true
}
