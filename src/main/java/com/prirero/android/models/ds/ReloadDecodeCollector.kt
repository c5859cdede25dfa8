/*
 * Parses each JSON string into T with the shared RemoteApi mapper and forwards it. A malformed
 * string throws from emit, and nothing is forwarded.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient as RemoteApi

class ReloadDecodeCollector<T>(
    private val downstream: FlowCollector<T>,
    private val typeRef: TypeReference<T>
): FlowCollector<String> {

    override suspend fun emit(value: String) {
        val data: T = RemoteApi.mapper().readValue(value, typeRef)
        downstream.emit(data)
    }
}
