/*
 * Adapts an item-list flow so that every list it emits goes through ListCollector, clearing the
 * menu and preparing the items against the model before downstream collectors see it.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListFlow(
    private val flow: Flow<List<BottomNavItem>>,
    private val model: BottomNavigationViewModel
) : Flow<List<BottomNavItem>> {
    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        flow.collect(ListCollector<List<BottomNavItem>>(collector, model))
    }
}
