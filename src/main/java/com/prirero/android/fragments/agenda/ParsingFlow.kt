package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Each JSON string of [upstream] read into [typeRef]'s type; malformed text throws. */
class ParsingFlow<T : Any>(private val upstream: Flow<String>, private val typeRef: TypeReference<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ParsingCollector(collector, typeRef))
    }
}
