/*
 * Reads cached bottom navigation items for a path, query and current event from the local source
 * table, and emits them. The first observed row's JSON body is extracted and parsed on the
 * client's dispatcher, and null is emitted when nothing usable exists.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient

internal suspend fun FlowCollector<List<BottomNavItem>?>.loadSourceItems(
    api: ApiClient,
    path: String,
    query: Map<*, *>,
) {
    // The query map's hash is part of the lookup key, so equal maps address the same cached row.
    val hash = query.hashCode()
    // Empty when no event has been set on the client yet
    val currentEventId = api.currentEvent.let { event -> if (event != null) event.appEIDPID else "" }
    val reference = BottomNavItemListType()
    val query = api.database.sourceDao()
        .observeSource(path = path, queryHash = hash, eventPID = currentEventId)
        .distinctUntilChanged()
        .take(1)
    // If the first row is null or has no response JSON, take(1) completes without reaching the
    // parser, and firstOrNull emits null.
    emit(
        ItemsParsingFlow(
            SourceBodyFlow(query),
            reference
        )
            .flowOn(api.dispatcher)
            .firstOrNull()
    )
}
