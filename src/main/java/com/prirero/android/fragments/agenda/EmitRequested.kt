/*
 * Emits one list of filter categories, converted from the result of a GET request to the endpoint
 * with the given headers and cache flag.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
private suspend fun FlowCollector<List<FilterCategory>>.emitRequested(
    api: ApiClient, endpoint: String, headers: Map<String, String?>, cache: Boolean,
    typeRef: TypeReference<List<FilterCategory>>
) =
    emit(
        ApiClient.objectMapper().convertValue(
            api.request("GET", endpoint, null, headers, cache), typeRef
        )
    )
