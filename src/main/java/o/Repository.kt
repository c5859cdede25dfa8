package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import core.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import java.util.Locale
import java.util.TimeZone

/**
 * The data sources' side of the API client: the open event, and GET/POST flows whose replies go
 * through the `responses` cache. With cache, the flow requests once, then emits the cached reply
 * (again whenever the cache row changes); without, it emits the reply, or on failure the cached one.
 */
class Repository(val service: ApiClient) {

    val isEventSet: Boolean get() = service.hasSession()
    /** The open event; null before an event is open. */
    val prireRoEvent: PrireRoEvent? get() = service.currentEvent
    val event: PrireRoEvent? get() = service.currentEvent
    val dispatcher: CoroutineDispatcher get() = service.dispatcher

    fun hasEvent() = isEventSet
    fun currentEvent(): PrireRoEvent = service.event

    /** The `responses` cache. */
    val database: ApiClient.ResponseStore get() = service.responses

    /** GETs [url]; the reply as parsed JSON (null when empty), cached when [cache]. */
    suspend fun loadDsGet(url: String, headers: Map<String, String>, cache: Boolean): Any? =
        service.request("GET", url, null, headers, cache)

    suspend fun <T> loadDsGet(url: String, headers: Map<String, String>, cache: Boolean, reference: TypeReference<T>): T =
        ApiClient.mapper.convertValue(loadDsGet(url, headers, cache), reference)

    /** POSTs the (already prepared) [params] to [url]; the reply as parsed JSON, cached when [cache]. */
    suspend fun loadDsPost(url: String, params: Map<String, Any>, headers: Map<String, String>, cache: Boolean): Any? =
        service.request("POST", url, params, headers, cache)

    suspend fun <T> loadDsPost(url: String, params: Map<String, Any>, headers: Map<String, String>, cache: Boolean,
                               reference: TypeReference<T>): T =
        ApiClient.mapper.convertValue(loadDsPost(url, params, headers, cache), reference)

    /** The stored reply texts of a cache row as it changes; rows without a body are skipped. */
    class CachedBodyFlow(private val upstream: Flow<CachedResponse?>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect { row -> row?.responseJson?.let { collector.emit(it) } }
        }
    }

    /** [params] plus what every script call carries: platform, env, timezone, lang and version. */
    fun prepareParams(params: Map<String, Any>): Map<String, Any> {
        val body = LinkedHashMap(params)
        body["platform"] = "android"
        body["env"] = "native"
        body["timezone"] = TimeZone.getDefault().id
        body["lang"] = Locale.getDefault().language
        body["version"] = AppScriptsExecutor.VERSION
        return body
    }

    inline fun <reified T> getDataFlow(url: String, headers: Map<String, String>, cache: Boolean): Flow<T> =
        dataFlow(url, 0, cache, jacksonTypeRef<T>()) { service.request("GET", url, null, headers, cache) }

    inline fun <reified T> postDataFlow(url: String, params: Map<String, Any>, headers: Map<String, String>, cache: Boolean): Flow<T> {
        val body = prepareParams(params)
        return dataFlow(url, body.hashCode(), cache, jacksonTypeRef<T>()) { service.request("POST", url, body, headers, cache) }
    }

    fun <T> dataFlow(url: String, paramsHash: Int, cache: Boolean, reference: TypeReference<T>, request: suspend () -> Any?): Flow<T> {
        val mapper = ApiClient.mapper
        val rows = service.responses.getResponses(url, paramsHash, event?.appEIDPID ?: "")
            .distinctUntilChanged()
        fun parse(row: CachedResponse?): T? = row?.responseJson?.let { mapper.readValue(it, reference) }
        val flow = if (cache) {
            rows.mapNotNull { parse(it) }.onStart { request() }
        } else {
            flow { emit(mapper.convertValue(request(), reference)) }
                .catch { error -> emit(rows.take(1).mapNotNull { parse(it) }.firstOrNull() ?: throw error) }
        }
        return flow.flowOn(dispatcher)
    }
}
