/*
 * Decodes each JSON string from the upstream flow into a list of maps through WriteReadCollector,
 * emitting one value per string; malformed input throws during collection.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WriteReadFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(
            WriteReadCollector(
                collector,
                reference
            )
        )
    }
}
