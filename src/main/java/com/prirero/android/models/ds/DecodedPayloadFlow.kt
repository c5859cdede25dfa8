package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Each JSON payload of [upstream] read into [typeRef]'s type. */
internal class DecodedPayloadFlow<T>(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(PayloadDecodeCollector(collector, typeRef))
    }
}

/** The type PostDataSource reads cached payloads into. */
internal class PayloadTypeReference<T> : TypeReference<T>()
