/*
 * Adapts raw upstream values to a typed collector: each value is read by Jackson as JSON into
 * typeRef's type and then forwarded.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

internal class TypeRefMappingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any?> {

    /**
     * A null or non-String value throws ClassCastException, and malformed JSON makes readValue
     * throw.
     */
    override suspend fun emit(value: Any?) {
        (value as String).let { stringResponse ->
            ObjectMapperFactory.getObjectMapper()
                        .readValue(stringResponse, typeRef)
                        .let { mapped -> collector.emit(mapped) }
        }
    }
}
