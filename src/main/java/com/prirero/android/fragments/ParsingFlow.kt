/*
 * Adapts a flow of strings into a flow of lists of maps by routing every upstream string through a
 * ParsedValueCollector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParsingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // Each collect call starts a new collection of the upstream flow.
        flow.collect(ParsedValueCollector(collector, reference))
    }
}
