package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.utils.ObjectMapperFactory
import core.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import o.CachedResponse
import o.ErrorReporter
import o.Repository

/*
 * The request steps the bar's source loading (FetchSourceLambda) runs on the data repository: the
 * cached reply rows of a request, their parsing, the request that refreshes them, and its failure.
 */

/** The cached reply rows of (url, params hash, event). */
internal fun ApiClient.ResponseStore.observe(url: String, paramsHash: Int, appEidPid: String?): Flow<CachedResponse?> =
    getResponses(url, paramsHash, appEidPid)

/** A stored reply text as [type]. */
internal fun <T> Repository.parse(body: String, type: TypeReference<T>): T = ApiClient.mapper.readValue(body, type)

/** The POST body of a source request: its params plus what every script call carries. */
internal fun Repository.getPivot(params: Map<String, Any>): Map<String, Any> = prepareParams(params)

/** Sends the GET whose reply refreshes the cached rows of [url] ([formatted]: keep it in the cache). */
internal suspend fun Repository.loadStart(url: String, headers: Map<String, String>, formatted: Boolean) {
    loadDsGet(url, headers, formatted)
}

/** Sends the POST of [pivot] whose reply refreshes the cached rows of (url, pivot). */
internal suspend fun Repository.loadStart(url: String, pivot: Map<String, Any>, headers: Map<String, String>, formatted: Boolean) {
    loadDsPost(url, pivot, headers, formatted)
}

/** GETs [url] and reads the reply as [type]. */
internal suspend fun <T> Repository.loadStream(url: String, headers: Map<String, String>, formatted: Boolean, type: TypeReference<T>): T =
    loadDsGet(url, headers, formatted, type)

/** POSTs [pivot] to [url] and reads the reply as [type]. */
internal suspend fun <T> Repository.loadStream(url: String, pivot: Map<String, Any>, headers: Map<String, String>, formatted: Boolean,
                                                type: TypeReference<T>): T =
    loadDsPost(url, pivot, headers, formatted, type)

/** A failed source request of [url]: reported; the flow ends without items. */
internal fun Repository.loadError(url: String, error: Throwable) {
    ErrorReporter.report(error, "Unable to load $url")
}

internal fun Repository.loadError(url: String, pivot: Map<String, Any>, error: Throwable) = loadError(url, error)

/**
 * The loaded source as the bar's items: each value read as a list of [BottomNavItem], then
 * prepared by [model] (positions, badges) on its way to the bar.
 */
internal fun Flow<Any?>.wrapErrors(model: BottomNavigationViewModel): Flow<List<BottomNavItem>> =
    ListFlow(map { ObjectMapperFactory.getObjectMapper().convertValue(it, BottomNavItemListType()) ?: emptyList() }, model)

/** A failure while the items load: logged, the bar keeps what it shows. */
internal suspend fun handleError(error: Throwable) = FetchErrorHandler()(error)
