/*
 * Reads the store once, decoding on the I/O context, and hands one value, possibly null, to the
 * collector.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import core.ApiClient

// Reads the locally stored documents for the endpoint and emits the first decoded value, or null.
internal suspend inline fun <reified T : Any> ApiClient.loadFirst(endpoint: String, collector: FlowCollector<T?>) {
    // When hasAppEidPid() is false, an empty key replaces settings().appEIDPID.
    val eidpid = if (hasAppEidPid()) settings().appEIDPID else ""
    val reference = jacksonTypeRef<T>()
    // If the first record or its responseJson is null, mapNotNull drops it, firstOrNull yields
    // null and null is emitted.
    database().localStore().read(endpoint, 0, eidpid)
        .distinctUntilChanged()
        .take(1)
        .mapNotNull { it?.responseJson }
        .map { ApiClient.mapper().readValue(it, reference) }
        .flowOn(ioContext())
        .firstOrNull()
        .also { collector.emit(it) }
}
