/*
 * Turns a DataSource into a Flow of typed values. Enum sources are converted from their inline
 * data; URL and JavaScript sources are built against the repository's current event and sent as
 * GET or POST through the repository. Headers, params and paths are rendered with renderValues by
 * TemplateRenderer before each request. Home loads may first wait a configured delay, and reload
 * and sourceLoadAction run a load while discarding its values and errors.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.models.DataSource
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import o.ClassResolver
import o.ConfigurationManager
import o.Defaults
import o.PreloadManager
import o.Providers
import o.Repository
import o.TemplateRenderer

/**
 * Every collaborator has a provider default, so most callers pass only the data source; dispatcher
 * is used only by the enum branch of load.
 */
class SourceLoader(
    val dataSource: DataSource,
    val docId: String? = null,
    val renderValues: RenderValues = RenderValues(),
    val scope: CoroutineScope = Providers.app.defaultScope(),
    val repository: Repository = Providers.repository(),
    val configurationManager: ConfigurationManager = Providers.app.configurationManager(),
    val delayedPreloadManager: PreloadManager = Defaults.delayedPreloadManager as PreloadManager,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        /**
         * JvmOverloads gives Java callers a one-argument form as well; every other constructor
         * argument keeps its default.
         */
        @JvmStatic
        @JvmOverloads
        fun forDataSource(
            dataSource: DataSource,
            docId: String? = null
        ): SourceLoader {
            return SourceLoader(dataSource, docId)
        }
    }

    /**
     * Inline and reified so that T reaches both jacksonTypeRef and the repository's generic calls.
     * The home delay suspends the caller before anything else, so it also applies to enum sources
     * and when no event exists.
     */
    suspend inline fun <reified T> load(cache: Boolean = true, isHome: Boolean = false): Flow<T> {
        if (isHome && delayedPreloadManager.shouldPreload()) {
            val delay = configurationManager.delayMillis()
            delay(delay)
        }
        // Enum sources never touch the network or the current event. Their inline data ("source")
        // is converted straight into T and emitted once on the dispatcher.
        if (DataSource.Type.Enum == dataSource.sourceType) {
            val reference = jacksonTypeRef<T>()
            return flow<T> {
                emit(jacksonObjectMapper().convertValue(dataSource.source, reference))
            }.flowOn(dispatcher)
        }
        // Without a current event, non-enum sources yield an empty flow instead of failing.
        if (!repository.hasEvent()) {
            return emptyFlow()
        }

        val currentEvent = repository.currentEvent()
        val headers = getRenderedHeaders()

        val url: String
        val params: Map<String, Any>?

        val method = when (dataSource.sourceType) {
            DataSource.Type.URL -> {
                // The verb comes from the data source, so "get" becomes "GET"; a null method
                // becomes "" and is rejected at the method switch below.
                val urlPart = (dataSource.method ?: "").uppercase()
                val nodeUrl = currentEvent.nodeUrl
                val eid = currentEvent.eid
                // The URL helper class is resolved at runtime and called reflectively
                val baseUrl = try {
                    (ClassResolver.loadClass('\u0000', 32, 0) as Class<*>)
                        .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid) as String?
                } catch (e: Throwable) {
                    // Reflection wraps the helper's own exception, so its cause is rethrown when
                    // present.
                    throw e.cause ?: e
                }
                // The rendered sourceUrl is appended to the base returned by the helper.
                url = baseUrl + getRenderedString(dataSource.sourceUrl)
                // URL sources send no params, so a URL source whose method is "POST" posts an
                // empty map.
                params = null
                urlPart
            }
            DataSource.Type.JavaScript -> {
                val nodeUrl = currentEvent.nodeUrl
                val eid = currentEvent.eid
                val jsPath = getRenderedString(dataSource.jsPath)
                // The URL helper class is resolved at runtime and called reflectively
                url = try {
                    (ClassResolver.loadClass('\u0000', 32, 0) as Class<*>)
                        .getMethod("read", String::class.java, String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid, jsPath) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // JavaScript sources always post, with their rendered params.
                params = getRenderedParams()
                "POST"
            }
            else -> {
                // Enum sources returned earlier, so any other type reaching here is unsupported.
                throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
            }
        }

        // Only GET and POST are accepted; a URL source with method "put" becomes "PUT" and throws
        // here.
        val flow = when (method) {
            "GET" -> {
                repository.getDataFlow<T>(url, headers, cache)
            }
            "POST" -> {
                repository.postDataFlow<T>(url, params ?: emptyMap(), headers, cache)
            }
            else -> {
                throw IllegalStateException("Unknown method type for: $docId")
            }
        }

        return flow
    }

    /** The same as [load], for callers that name it so. */
    suspend inline fun <reified T> loadFlow(cache: Boolean = true): Flow<T> = load(cache)

    /** An enum source's inline data ("source") as [type]. */
    fun <T> loadEnum(type: TypeReference<T>): T = jacksonObjectMapper().convertValue(dataSource.source, type)

    /** An enum source's inline list ("source", as the other enum list loaders read it) as [reference]. */
    fun <T> loadSourceBlock(reference: TypeReference<T>): T = jacksonObjectMapper().convertValue(dataSource.source, reference)

    /** Loads once more and waits for it; like [reload], errors are swallowed and the values dropped. */
    suspend fun sourceLoadAction(cache: Boolean = true) {
        // collect with no action drains the flow, so this suspends until the load finishes.
        load<Any>(cache)
            .catch { }
            .collect()
    }

    /** The rendered headers and params, as properties. */
    @get:JvmName("renderedHeaders")
    val renderedHeaders: Map<String, String> get() = getRenderedHeaders()

    @get:JvmName("renderedParams")
    val renderedParams: Map<String, Any> get() = getRenderedParams()

    /**
     * Fire-and-forget in the held scope. catch covers only errors the flow emits; exceptions that
     * load throws while building the flow go to the scope.
     */
    fun reload(cache: Boolean = true) {
        scope.launch {
            load<Any>(cache)
                .catch { }
                .collect()
        }
    }

    fun getRenderedHeaders(): Map<String, String> {
        val result = HashMap<String, String>()
        // Both keys and values are rendered, so two keys that render to the same text leave only
        // the later value; null headers give an empty map.
        dataSource.sourceHeaders?.forEach {
            val key = it.key
            val value = it.value
            val keyRender =
                TemplateRenderer.render(key, renderValues)
            val valueRender =
                TemplateRenderer.render(value, renderValues)
            result[keyRender] = valueRender
        }
        return result
    }

    fun getRenderedParams(): Map<String, Any> {
        val params = dataSource.params
        // Null params are rendered as an empty map.
        return TemplateRenderer.renderMap(params ?: emptyMap(), renderValues)
    }

    fun getRenderedString(value: String?): String {
        return TemplateRenderer.render(value, renderValues)
    }
}
