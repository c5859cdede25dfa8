package com.prirero.android.fragments

import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient

// Emits the first stored response for the key, parsed into blocks, or null if none is stored.
suspend inline fun FlowCollector<List<BlockInfo<*, *>>?>.emitBlocks(
    repository: ApiClient,
    key: String,
    queryParams: Map<String, Any>
) {
    // Map hashCode ignores entry order, so equal parameter maps share one stored entry.
    val queryParamsHash = queryParams.hashCode()
    // No event yet means an empty event id.
    val eventId = repository.event?.appEIDPID ?: ""
    val reference = BlockInfoListTypeRef()
    val observed = repository
        .database.dao().read(key, queryParamsHash, eventId)
        .distinctUntilChanged()
        .take(1)
    // Reading and parsing run on repository.context; the emit below stays in the caller's context.
    val parsed = ParsedFlow(BodyFlow(observed), reference).flowOn(repository.context)
    // Stops after the first parsed body.
    emit(parsed.firstOrNull())
}
