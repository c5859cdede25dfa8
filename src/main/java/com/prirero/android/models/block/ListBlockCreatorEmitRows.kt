/*
 * Reads the rows stored for an endpoint through the block repository's data source, decodes them
 * into a list of row infos on the I/O dispatcher and emits one result to the collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient as DataLoader

// Loads the rows stored for the endpoint and emits the first decoded result, or null.
suspend fun DataLoader.emitRows(
    collector: FlowCollector<List<ListRowBlockInfo>?>,
    endpoint: String
) {
    // When the session has no app EID/PID, the read falls back to an empty string as its key.
    val appPidEid = if (hasAppEidPid()) session().appEIDPID else ""
    // An anonymous TypeReference subclass keeps the generic list type available at runtime for
    // decoding.
    val rowsTypeReference = object : TypeReference<List<ListRowBlockInfo>>() {
    }
    blockRepository().dataSource()
        .read(endpoint, 0, appPidEid)
        .distinctUntilChanged()
        .take(1)
        .asDataBlockEventFlow()
        .decodeFlow(rowsTypeReference)
        .flowOn(ioDispatcher())
        .firstOrNull().let {
            // Receives null when the flow completes without an item.
            collector.emit(it)
        }
}
