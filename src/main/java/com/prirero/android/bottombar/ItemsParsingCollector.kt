/*
 * Parses each JSON string that comes from upstream into a list of bottom navigation items, and
 * passes that list to the wrapped collector.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

internal class ItemsParsingCollector(
    private val collector: FlowCollector<List<BottomNavItem>>,
    private val reference: TypeReference<List<BottomNavItem>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // If readValue cannot parse the string, its exception leaves emit and ends the collection.
        collector.emit(
            ApiClient.objectMapper.readValue(value, reference)
        )
    }
}
