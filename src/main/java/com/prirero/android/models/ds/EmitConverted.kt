/*
 * Turns a fetched or stored payload into a typed value through a Jackson mapper and emits it to a
 * flow collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory
import core.ApiClient

internal suspend fun <T> ApiClient.emitConverted(
    collector: FlowCollector<T>,
    endpoint: String,
    additionalHeaders: MutableMap<String, String>,
    cache: Boolean,
    typeRef: TypeReference<T>
) {
    // The request's result goes through convertValue with typeRef, and only the converted value
    // reaches the collector.
    request("GET", endpoint, headers = additionalHeaders, cache = cache)
        .let { text -> ApiClient.mapper().convertValue<T>(text, typeRef) }
        .also { collector.emit(it) }
}

private suspend fun FlowCollector<Any?>.emitConverted(
    loader: SourceLoader,
    typeRef: TypeReference<Any?>
) {
    emit(
        ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, typeRef)
    )
}
