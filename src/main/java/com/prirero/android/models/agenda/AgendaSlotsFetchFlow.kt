package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.DataRequester

/**
 * Unlike refreshSlots, request errors are not caught here; they reach this flow's collector.
 */
suspend fun <T> FlowCollector<T>.emitFetched(
    dataRequester: DataRequester,
    endpoint: String,
    additionalHeaders: Map<*, *>,
    cache: Boolean,
    typeRef: TypeReference<T>
) {
    val body = dataRequester.request(
        method = "GET",
        endpoint = endpoint,
        additionalHeaders = additionalHeaders,
        cache = cache
    )

    // convertValue maps the already decoded body to T.
    val bodyMapped: T = DataRequester.JsonHelper.mapper().convertValue(body, typeRef)
    emit(bodyMapped)
}
