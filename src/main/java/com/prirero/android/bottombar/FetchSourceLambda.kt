/*
 * Loads the data for the view model's source loader and feeds each result to the model, choosing
 * how to load from the data source type and the request method. Enum sources emit one loadEnum
 * result on the loader's dispatcher. URL and Google Forms feedback sources need a prireRoEvent:
 * their URL comes from a static method on a class resolved at runtime, and GET or POST requests
 * observe cached responses in the database, keyed by url, a request hash and appEIDPID, with a
 * load started when collection begins. Every branch ends in the same pipeline: distinct values,
 * wrapErrors, handleError, then ModelEmitter.
 */
package com.prirero.android.bottombar

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.DataSource
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.catch
import o.ClassResolver
import o.Repository as DataSourceRepository

@Suppress("MoveLambdaOutsideParentheses")
internal class FetchSourceLambda(private val model: BottomNavigationViewModel) {

    /**
     * run builds a new flow on each call and collects it at the end, so it suspends for as long as
     * that flow keeps emitting.
     */
    suspend fun run() {
        val sourceLoader = model.sourceLoader

        // create loading flow based on type
        val fetchSource = if (sourceLoader.dataSource.sourceType == DataSource.Type.Enum) {

            val type = fetchSourceTypeReference()
            flow { emit(sourceLoader.loadEnum(type)) }
                .flowOn(sourceLoader.dispatcher)
        } else if (sourceLoader.repository.prireRoEvent == null) {
            // Non-enum sources without an event get an empty flow, so collection ends at once and
            // ModelEmitter receives nothing.
            emptyFlow<Any>()
        } else {

            // prireRoEvent is read a second time here, and the throw covers the case where it has
            // become null since the check above.
            val event = sourceLoader.repository.prireRoEvent
                ?: throw UninitializedPropertyAccessException("prireRoEvent")
            val url: String
            val requestParams: Map<String, Any>?
            val renderedHeaders = sourceLoader.renderedHeaders
            val action: String

            // Feedback sources always POST the rendered params to a URL built from nodeUrl, eid
            // and the rendered jsPath.
            if (sourceLoader.dataSource.sourceType == DataSource.Type.GoogleFormsFeedback) {
                action = "POST"
                requestParams = sourceLoader.renderedParams
                val jsPath = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                // getMethod and invoke with a null receiver call the static "read" method of the
                // resolved class and cast its result to String.
                url = try {
                    // the url builder class is resolved at runtime and its method is looked up by name
                    (ClassResolver.resolve(
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                        TextUtils.getTrimmedLength("") + 32,
                        ViewConfiguration.getFadingEdgeLength() shr 16
                    ) as Class<*>)
                        .getMethod("read", String::class.java, String::class.java, String::class.java)
                        .invoke(null, event.nodeUrl, event.eid, jsPath) as String
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown inside the target in
                    // InvocationTargetException, so rethrowing the cause surfaces the target's own
                    // exception.
                    throw e.cause ?: e
                }
            } else if (sourceLoader.dataSource.sourceType == DataSource.Type.URL) {
                // A null method becomes "", and any method is upper-cased, so "get" is treated as
                // "GET"; "" reaches the unknown-method error below.
                action = (sourceLoader.dataSource.method ?: "").uppercase()

                val baseUrl = try {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    (ClassResolver.resolve(
                        (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                        32 - View.MeasureSpec.getMode(0),
                        ViewConfiguration.getKeyRepeatTimeout() shr 16
                    ) as Class<*>)
                        .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                        .invoke(null, event.nodeUrl, event.eid) as String?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The final URL is the resolved base URL followed by the rendered sourceUrl.
                url = baseUrl + sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl)

                // URL sources send no params, so a POST request builds its pivot from an empty
                // map.
                requestParams = null

            } else {
                // Any other source type fails with a message such as "Unknown ds type for: <docId>
                // - <sourceType>".
                val error =
                    StringBuilder().append("Unknown ds type for: ").append(sourceLoader.docId)
                        .append(" - ").append(sourceLoader.dataSource.sourceType).toString()
                throw IllegalStateException(error)
            }

            if (action == "GET") {

                val repository = sourceLoader.repository
                val shouldUseFormattedJSON = true

                if (shouldUseFormattedJSON) {
                    // Without a cached event, appEidPid falls back to "", which becomes part of
                    // the cache key.
                    val cachedEvent = repository.prireRoEvent
                    val appEidPid = if (cachedEvent != null) cachedEvent.appEIDPID else ""
                    val type = cachedGetRequestTypeReference()
                    // GET responses are observed with hash 0, keyed only by url and appEidPid, and
                    // distinctUntilChanged drops repeated equal rows.
                    val cached = repository.database.responseDao()
                        .observe(url, 0, appEidPid)
                        .distinctUntilChanged()

                    // Because onStart sits after flowOn, loadStart runs in the collector's context
                    // when collection begins, while the observation and parse run on
                    // repository.dispatcher.
                    DataSourceRepository.CachedBodyFlow(cached)
                        .map { repository.parse(it, type) }
                        .flowOn(repository.dispatcher)
                        .onStart {
                            repository.loadStart(url, renderedHeaders, shouldUseFormattedJSON)
                        }

                } else {
                    val type = getRequestTypeReference()

                    flow {
                        emit(
                            repository.loadStream(
                                url,
                                renderedHeaders,
                                shouldUseFormattedJSON,
                                type
                            )
                        )
                    }

                        .catch {
                            // Errors from loadStream go to loadError here and do not reach the
                            // outer catch.
                            repository.loadError(url, it)
                        }
                        .flowOn(repository.dispatcher)
                }

            } else if (action == "POST") {

                val repository = sourceLoader.repository
                // The pivot is built from the rendered params, or from an empty map when there are
                // none.
                val pivot = repository.getPivot(requestParams ?: emptyMap())
                val shouldUseFormattedJSON = true

                if (shouldUseFormattedJSON) {
                    // The pivot's hashCode becomes part of the cache key, so equal pivots for the
                    // same url share one cached response, while different params get their own.
                    val subscriptionHash = pivot.hashCode()
                    val cachedEvent = repository.prireRoEvent
                    val appEidPid = if (cachedEvent != null) cachedEvent.appEIDPID else ""
                    val type = cachedPostRequestTypeReference()
                    val cached = repository.database.responseDao()
                        .observe(url, subscriptionHash, appEidPid)
                        .distinctUntilChanged()

                    DataSourceRepository.CachedBodyFlow(cached)
                        .map { repository.parse(it, type) }
                        .flowOn(repository.dispatcher)
                        .onStart {
                            repository.loadStart(url, pivot, renderedHeaders, shouldUseFormattedJSON)
                        }

                } else {
                    flow {
                        // This branch has no flowOn, so the type reference is created and
                        // loadStream runs in the collector's context on each collection.
                        val type = postRequestTypeReference()
                        emit(
                            repository.loadStream(
                                url,
                                pivot,
                                renderedHeaders,
                                shouldUseFormattedJSON,
                                type
                            )
                        )
                    }
                        .catch {
                            repository.loadError(url, pivot, it)
                        }
                }
            } else {
                // Methods other than GET and POST, including "" from a null method, throw
                // IllegalStateException through error().
                error("Unknown method type for: ${sourceLoader.docId}")
            }
        }

        // Consecutive equal results are dropped before they reach the model; errors pass through
        // wrapErrors and then go to handleError, which ends the flow.
        fetchSource
            .distinctUntilChanged()
            .wrapErrors(model)
            .catch {
                handleError(it)
            }
            .collect(ModelEmitter(model))
    }

    /**
     * Each helper returns a new anonymous TypeReference<Any>; all of them capture Any and differ
     * only in where they are used.
     */
    private fun fetchSourceTypeReference(): TypeReference<Any> =
        object : TypeReference<Any>() {}

    private fun cachedGetRequestTypeReference(): TypeReference<Any> =
        object : TypeReference<Any>() {}

    private fun getRequestTypeReference(): TypeReference<Any> =
        object : TypeReference<Any>() {}

    private fun cachedPostRequestTypeReference(): TypeReference<Any> =
        object : TypeReference<Any>() {}

    private fun postRequestTypeReference(): TypeReference<Any> =
        object : TypeReference<Any>() {}

}
