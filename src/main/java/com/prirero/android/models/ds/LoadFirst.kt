package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.ApiClient

// Reads the locally stored documents for the endpoint and emits the first decoded value, or null.
internal suspend inline fun <reified T : Any> ApiClient.loadFirst(endpoint: String, collector: FlowCollector<T?>) {
    val eidpid = if (hasAppEidPid()) settings().appEIDPID else ""
    val reference = typeReference<T>()
    // flowOn moves reading and decoding onto the I/O context. firstOrNull stops the stream after
    // one value and yields null if none arrives.
    database().localStore().read(endpoint, 0, eidpid)
        .distinctUntilChanged()
        .mapToText()
        .decodeFlow(reference)
        .flowOn(ioContext())
        .firstOrNull()
        .also { collector.emit(it) }
}
