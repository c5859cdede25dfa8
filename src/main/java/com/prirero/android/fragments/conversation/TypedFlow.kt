/*
 * Turns an untyped flow into a flow of lists of string-keyed maps. It does this by wrapping each
 * downstream collector in a TypedCollector built with the given Jackson array type reference.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedFlow(private val flow: Flow<*>, private val typeReference: TypeReference<Array<Map<String, Any>>>) :
    Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(TypedCollector(collector, typeReference))
    }
}
