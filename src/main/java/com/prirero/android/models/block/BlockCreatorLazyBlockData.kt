package com.prirero.android.models.block

import core.ApiClient as BlockDataSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

// Emits the first block payload read for the endpoint, or null when the flow ends without one.
suspend fun FlowCollector<Any?>.emitLazyBlockData(
    source: BlockDataSource,
    endpoint: String
) {
    // The session is read only for authenticated sources; otherwise the read gets an empty pID.
    val pID = if (source.isAuthenticated()) source.session().appEIDPID else ""
    val reference = BlockTypeReference()
    // Reading runs on the IO dispatcher, and firstOrNull stops collection after one value.
    emit(
        source.api.blockService().read(endpoint, 0, pID)
            .distinctUntilChanged()
            .take(1)
            .wrapBlockFlow()
            .typeBlockFlow(reference)
            .flowOn(source.ioDispatcher())
            .firstOrNull()
    )
}
