package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Like ReloadStringFlow but decodes each string into an instance of the type given by typeRef.
 */
class ReloadDecodingFlow(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<Any?>
) : Flow<Any?> {

    /**
     * Decoding runs inside upstream's emit, so a later flowOn moves it off the caller's context.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ReloadDecodingCollector<Any?>(collector, typeRef))
    }
}
