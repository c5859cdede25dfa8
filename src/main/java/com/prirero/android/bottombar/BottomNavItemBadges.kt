@file:JvmName("BottomNavItemBadges")

package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.models.ds.SourceLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.AppServices
import o.ErrorReporter

/**
 * Loads [item]'s badge source (the tab's own "ds", through SourceLoader) and shows each count it gives on the item's
 * tab, until the item's reload is unregistered.
 */
fun loadBadge(item: BottomNavItem): Job = AppServices.scope.launch {
    val dataSource = item.dataSource
    try {
        SourceLoader.forDataSource(dataSource).load<Any?>().catch { ErrorReporter.report(it, "Unable to load a tab's badge") }
            .collect { item.showBadge(badgeCount(it)) }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ErrorReporter.report(e, "Unable to load a tab's badge")
    }
}

/** A badge source's value as a count: a number (or a number's text), or the length of a list. */
fun badgeCount(value: Any?): Int = when (value) {
    is Number -> value.toInt()
    is String -> value.trim().toIntOrNull() ?: 0
    is Collection<*> -> value.size
    else -> 0
}
