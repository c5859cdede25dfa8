/*
 * Turns a flow of JSON strings into a flow of bottom nav item lists by collecting upstream through
 * TypedCollector. For example, BottomNavItemListReference can supply the type reference.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BottomNavItem>>
) : Flow<List<BottomNavItem>> {
    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        flow.collect(TypedCollector(collector, reference))
    }
}
