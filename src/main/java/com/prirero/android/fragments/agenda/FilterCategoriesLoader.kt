/*
 * Fetches by POST through the API client, converts the reply into typeRef's type with the shared
 * mapper, and emits it once.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class FilterCategoriesLoader(private val dataSource: ApiClient, private val endpoint: String, private val bodyWithRequiredParams: Map<String, Any>, private val additionalHeaders: Map<String, String>, private val cache: Boolean, private val typeRef: TypeReference<Any?>) {
    suspend fun load(collector: FlowCollector<Any?>) {
        // A reply that is not a String makes this cast throw, and the exception propagates out of
        // load.
        val data = dataSource.request(
                "POST",
                endpoint,
                bodyWithRequiredParams,
                additionalHeaders,
                cache,
        ) as String

        val categories: Any? = ApiClient.objectMapper().convertValue(data, typeRef)
        collector.emit(categories)
    }
}
