/*
 * Typed counterpart of ReloadDecodingFlow: each collect wraps the downstream collector in
 * ReloadTypedCollector with typeRef and collects the upstream flow into it.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReloadTypedFlow<out T>(
    private val upstream: Flow<Any?>,
    private val typeRef: TypeReference<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ReloadTypedCollector(collector, typeRef))
    }
}
