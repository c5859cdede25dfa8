/*
 * Sends one POST request through RemoteApi, converts the returned value into T with the shared
 * mapper and emits it once. Exceptions from the request or the conversion are not caught here, so
 * they reach whoever invokes it.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient as RemoteApi

/**
 * Post values to gather data and decode to T
 */
class PostDataDecode<T>(
    private val api: RemoteApi,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any?>,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<T>
) {
    suspend operator fun invoke(collector: FlowCollector<T>) {
        val json = api.execute(
            method = "POST",
            endpoint = endpoint,
            body = bodyWithRequiredParams,
            headers = additionalHeaders,
            cache = cache
        )

        // convertValue maps the object that execute returned onto T rather than parsing JSON text.
        val data: T = RemoteApi.mapper().convertValue(json, typeRef)
        collector.emit(data)
    }
}
