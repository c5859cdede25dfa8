/*
 * Turns a flow of JSON strings into a flow of item lists. Collecting it collects upstream through
 * an ItemsParsingCollector, so each string is parsed only when it arrives.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ItemsParsingFlow(
    private val upstream: Flow<String>,
    private val reference: TypeReference<List<BottomNavItem>>
) : Flow<List<BottomNavItem>> {

    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        upstream.collect(ItemsParsingCollector(collector, reference))
    }
}
