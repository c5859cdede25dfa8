/*
 * Terminal collector that stores each emitted item list in the model's bottomNavItems; setting
 * LiveData.value needs the main thread.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector

internal class ModelEmitter(private val model: BottomNavigationViewModel) : FlowCollector<List<BottomNavItem>> {
    override suspend fun emit(items: List<BottomNavItem>) {
        model.bottomNavItems.value = items
    }
}
