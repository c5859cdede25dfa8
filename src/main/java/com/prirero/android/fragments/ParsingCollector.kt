/*
 * Reads each incoming JSON string with the shared Jackson mapper and the given type reference,
 * then passes the result downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class ParsingCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<*>) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A malformed string makes readValue throw, which ends collection of the upstream flow.
        val parsed: T = ApiClient.objectMapper().readValue(value, reference) as T
        collector.emit(parsed)
    }

}
