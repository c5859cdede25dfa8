/*
 * Wraps a collector so that each emitted item list first fires the model's clearMenuEvents, then
 * gets its positions and badge listeners from prepareItems before it is passed on.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector

class ListCollector<T>(
    private val collector: FlowCollector<List<BottomNavItem>>,
    private val model: BottomNavigationViewModel
) : FlowCollector<List<BottomNavItem>> {
    override suspend fun emit(items: List<BottomNavItem>) {
        model.clearMenuEvents.call()
        collector.emit(model.prepareItems(items))
    }
}
