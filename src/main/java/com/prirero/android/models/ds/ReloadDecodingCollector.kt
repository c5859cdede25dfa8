/*
 * Collector adapter that parses each upstream JSON string with the shared mapper into typeRef's
 * type and forwards the result downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class ReloadDecodingCollector<in T>(
    private val collector: FlowCollector<Any?>,
    private val typeRef: TypeReference<Any?>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Non-String values throw ClassCastException here.
        val string = value as String
        val decoded: Any? = ApiClient.mapper().readValue(string, typeRef)
        collector.emit(decoded as Any?)
    }
}
