package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

/** Each JSON payload of [upstream] read into [typeRef]'s type. */
internal class DecodedPayloadFlow<T>(
    private val upstream: Flow<String>,
    private val typeRef: TypeReference<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(PayloadDecodeCollector(collector, typeRef))
    }
}

/** The type PostDataSource reads cached payloads into: [type] (the subclass's own type variable would read maps). */
internal class PayloadTypeReference<T>(private val type: Class<T>) : TypeReference<T>() {
    override fun getType(): Type = type
}
