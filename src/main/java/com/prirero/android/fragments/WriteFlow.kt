/*
 * Makes a flow of JSON strings collectable as lists of maps by routing each string through
 * WriteCollector to be decoded.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WriteFlow(private val source: Flow<String?>, private val reference: TypeReference<List<Map<String, Any?>>>) : Flow<List<Map<String, Any?>>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) = source
            .collect(WriteCollector(collector as FlowCollector<List<Map<String, Any?>>?>, reference))
}
