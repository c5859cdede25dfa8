/*
 * Picks a source flow of block lists for the manager's loader and collects it into
 * BlockPageCollector. invoke first finds the loader and may wait out a delayed preload. It then
 * chooses SourceLoaderFlow for Enum sources, an empty flow when the repository has no event, or a
 * remote GET or POST. For remote sources, the URL comes from a class resolved at runtime. Errors
 * from the chosen flow go to ThrowableLogger through catch before collection.
 */
package o

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.fragments.BlockInfoListType
import com.prirero.android.models.DataSource
import com.prirero.android.models.block.BlockInfo
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

/**
 * force is only handed on to BlockPageCollector; the action is invoked like a suspend function
 * taking a scope.
 */
class SourceLoadAction(
    private val manager: SourceLoadManager,
    private val force: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * Jackson type token for List<BlockInfo<*, *>>; the subclass keeps the generic argument at
     * runtime, and it is used for POST results.
     */
    class BlockListRef : TypeReference<List<BlockInfo<*, *>>>()

    /**
     * All steps run in the calling coroutine, so the delay and the collection both suspend the
     * caller.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val loader = manager.findLoader() ?: return // Nothing to load

        /**
         * The wait happens only when this manager has preloading on and the delayed preload
         * manager asks for it; its length comes from the configuration manager.
         */
        if (manager.preloadEnabled && loader.delayedPreloadManager.shouldDelay()) {
            delay(loader.configurationManager.delayMillis())
        }

        val source = when {
            // Enum sources make no request: they are read through SourceLoaderFlow with a
            // SingleBlockRef on the loader's dispatcher.
            DataSource.Type.Enum == loader.dataSource.sourceType -> {
                val queue = SingleBlockRef()
                flow(SourceLoaderFlow(loader, queue))
                    .flowOn(loader.dispatcher)
            }

            // Without a repository event there is no nodeUrl or eid to build a request from, so
            // the collector receives nothing.
            loader.repository.event == null ->
                emptyFlow()

            else -> {
                // The null case was taken by the branch above.
                val event = loader.repository.event!!
                val headers = loader.renderedHeaders
                // Each source type yields method, URL and extra params; only JavaScript sources
                // carry extra params.
                val (method, url, extraParams) = when (loader.dataSource.sourceType) {
                    DataSource.Type.URL -> {
                        // The base URL is built by a class resolved at runtime
                        val baseUrl = try {
                            (ClassResolver.resolve(
                                (-1 - Process.getGidForName("")).toChar(),
                                Color.red(0) + 32,
                                -1 - TextUtils.indexOf("", '0')
                            ) as Class<*>)
                                .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                                .invoke(null, event.nodeUrl, event.eid) as String?
                        } catch (e: Throwable) {
                            // Reflection wraps the callee's exception in
                            // InvocationTargetException, so rethrowing its cause surfaces the
                            // original error.
                            throw e.cause ?: e
                        }
                        // The rendered sourceUrl is appended to the base as is, with no separator
                        // added.
                        val parsedUrl = baseUrl + loader.getRenderedString(loader.dataSource.sourceUrl)
                        // A missing method becomes an empty string, which matches neither GET nor
                        // POST below and throws; upper-casing lets a configured "get" match "GET".
                        val parsedMethod = (loader.dataSource.method ?: "").uppercase(Locale.getDefault())
                        Triple(parsedMethod, parsedUrl, null)
                    }
                    DataSource.Type.JavaScript -> {
                        // JavaScript sources are always posted; the rendered script path is passed
                        // with nodeUrl and eid to the resolved class.
                        val parsedMethod = "POST"
                        // The script URL is built by a class resolved at runtime
                        val parsedUrl = try {
                            (ClassResolver.resolve(
                                (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 32,
                                1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
                            ) as Class<*>)
                                .getMethod("read", String::class.java, String::class.java, String::class.java)
                                .invoke(
                                    null,
                                    event.nodeUrl,
                                    event.eid,
                                    loader.getRenderedString(loader.dataSource.jsPath)
                                ) as String
                        } catch (e: Throwable) {
                            // Same unwrapping as for URL sources.
                            throw e.cause ?: e
                        }
                        // The rendered params are later passed through prepareParams.
                        Triple(parsedMethod, parsedUrl, loader.renderedParams)
                    }
                    else -> throw IllegalStateException("Unknown ds type for: ${loader.docId} - ${loader.dataSource.sourceType}")
                }
                // Only exact upper-case "GET" and "POST" are handled; any other value throws. If
                // RemoteGetFlow fails, the fallback reads from offset 0 and uses the first
                // distinct value of the service's read flow. When that yields no block list, the
                // original error is rethrown.
                when (method) {
                    "GET" -> flow(
                        RemoteGetFlow(
                            loader.repository,
                            url,
                            headers,
                            false,
                            GetBlockListRef()
                        )
                    ).catch {
                        // On failure, emit the first block list read through the service for this URL
                        emit(
                            ParsedFlow(
                                upstream = ContextStringFlow(
                                    upstream = loader.repository.service.api()
                                        .read(url, 0, loader.repository.event?.appEIDPID ?: "")
                                        .distinctUntilChanged()
                                        .take(1)
                                ),
                                reference = BlockInfoListType()
                            ).flowOn(loader.repository.dispatcher).firstOrNull() ?: throw it
                        )
                    }.flowOn(loader.repository.dispatcher)

                    "POST" -> {
                        // Extra params are null for URL sources and become an empty map here.
                        val params = loader.repository.prepareParams(extraParams ?: emptyMap())
                        // POST failures are handed to PostBlocksFallback with the same URL and
                        // prepared params.
                        flow(
                            PostBlocksLoader(
                                loader.repository.service,
                                url,
                                headers,
                                params,
                                false,
                                BlockListRef()
                            )
                        )
                            .catch(PostBlocksFallback(loader.repository, url, params))
                    }

                    else -> throw IllegalStateException("Unknown method type for: ${loader.docId}")
                }
            }
        }

        /**
         * catch only sees errors from the upstream chain, including errors rethrown by the GET
         * fallback, not errors thrown inside BlockPageCollector.
         */
        source
            .catch(ThrowableLogger())
            .collect(BlockPageCollector(manager, force))
    }
}
