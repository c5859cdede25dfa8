package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps source string emissions, delegating each to a mapping collector
 * that converts JSON text into objects of the requested type.
 */
class Load10Flow<T>(
    private val source: Flow<String>,
    private val typeRef: TypeReference<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // A fresh mapping collector per collect call, so each collector triggers its own run of
        // source.
        val inner = Load10Collector(collector, typeRef)
        source.collect(inner)
    }
}
