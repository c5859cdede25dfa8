/*
 * Loads one conversation from the response cache and emits it as a list of maps, or null if
 * nothing is found. Data passes from the repository read through JSON extraction to Jackson
 * parsing, and flowOn moves that upstream work onto the client's IO context.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import core.ApiClient
import o.CachedResponse

internal suspend fun FlowCollector<List<Map<String, Any?>>?>.emitConversation(
        apiClient: ApiClient,
        requestUrl: String,
        requestParams: Map<String, Any?>
) {

    // Equal parameter maps produce equal hashes, so the same parameters always pass the same value
    // to read.
    val sourceHash: Int = requestParams.hashCode()
    // An event that has not been set yet counts as an empty event id
    val eventId: String = try {
        apiClient.prireRoEvent.appEIDPID ?: ""
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }


    val sourceFlow: Flow<CachedResponse?> =
            apiClient.dataSource.repository().read(requestUrl, sourceHash, eventId).distinctUntilChanged().take(1)
    val stringFlow: Flow<String> = ContextStringFlow(sourceFlow)

    val flow = ConvertingFlow(
            stringFlow,
            MapListTypeReference()
    )
            .flowOn(apiClient.ioContext)



    // This is null when the cached entry is missing or holds no JSON.
    val value: List<Map<String, Any?>>? = flow.firstOrNull()
    emit(value)
}
