/*
 * Loads agenda rows page by page for the Paging library, and each page key is a map of request
 * values. load picks the key or firstPage, and buildRequest renders the data source's path,
 * headers and params through TemplateRenderer. It adds the page key and any search text or filters
 * from agendaProvider, then calls the agenda URL on the I/O context and converts the response into
 * rows. Paging only moves forward, and each next key comes from the last row's nextPage.
 */
package com.prirero.android.fragments.agenda

import android.os.Process
import android.view.ViewConfiguration
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.withContext
import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ClassResolver
import o.ErrorReporter as CrashReporter
import shared.RepositoryProvider
import o.TemplateRenderer

class SessionsPagingSource(
    private val agendaProvider: AgendaProvider,
    private val firstPage: Map<String, Any>,
    private val repository: ApiClient = RepositoryProvider.defaultRepository(),
    private val renderValues: RenderValues = RenderValues()
) :
    PagingSource<Map<String, Any>, BaseAgendaRowInfo>() {

    override suspend fun load(params: LoadParams<Map<String, Any>>): LoadResult<Map<String, Any>, BaseAgendaRowInfo> {
        return try {
            // The first load has no key, so firstPage supplies the initial page request.
            val request = params.key ?: firstPage
            val data = buildRequest(request)

            // An empty page, including the no-session case, becomes a generic error through the
            // handler below, not an empty Page.
            if (data.isEmpty()) {
                throw IllegalStateException("Empty list.")
            }

            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = data.lastOrNull()?.nextPage
            )
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the coroutine can stop, instead of being reported as a
            // load failure.
            throw error
        } catch (error: Exception) {
            // Every failure other than cancellation is reported, then replaced by a generic error, so the original message
            // never reaches the pager.
            CrashReporter.report(error)
            LoadResult.Error(Exception("Impossible to load requested agenda page."))
        }
    }

    private suspend fun buildRequest(request: Map<String, Any>): List<BaseAgendaRowInfo> {
        if (!repository.hasSession()) {
            return emptyList();
        }

        val event = repository.event
        val rawAgendaInfo = agendaProvider.agendaNavDoc

        val dataSource = rawAgendaInfo.dataSource

        val nodeUrl = event.nodeUrl
        val eid = event.eid
        // The data source's path is a template. Its rendered form is passed with nodeUrl and eid
        // to build the agenda URL.
        val renderedJsPath = getRenderedString(dataSource.jsPath)

        // The URL is built by a class resolved at runtime and invoked reflectively.
        val agendaUrl = try {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            (ClassResolver.loadClass(
                (1 - globalActionKeyTimeout.compareTo(0L)).toChar(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 32,
                (Process.getThreadPriority(0) + 20) shr 6
            ) as Class<*>)
                .getMethod("read", String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, renderedJsPath) as String
        } catch (e: Throwable) {
            // Reflection wraps failures of the invoked method. Throwing the cause lets the real
            // error reach load's handler.
            throw e.cause ?: e
        }
        val renderedHeaders = getRenderedHeaders(dataSource)

        // This copy keeps the added page, search and filters entries out of the data source's own
        // params map.
        val params: MutableMap<String, Any> = HashMap(rawAgendaInfo.dataSource.params)
        params["page"] = request

        // search and filters are set only when agendaProvider has values. When it has none, the
        // keys are absent, not null.
        agendaProvider.searchText?.let { params["search"] = it }
        agendaProvider.filters?.let { params["filters"] = it }

        // Params are rendered as templates before they become query params.
        val queryParams = repository.toQueryParams(getRenderedParams(params))

        // AgendaPageCall runs as the block of withContext, so the network call happens on the
        // repository's I/O context.
        val dataCall = withContext(
            repository.ioContext,
            AgendaPageCall(
                repository,
                agendaUrl, queryParams,
                renderedHeaders
            )
        )
        when (dataCall) {
            is NetworkResult.Success<*> -> {
                val mapper = ObjectMapperFactory.create()
                val data = dataCall.data as Map<*, *>
                // A missing response key throws a NullPointerException, which load reports and
                // turns into an error page.
                val rawAgendaPage: Any = data["response"]!!
                return mapper.convertValue(rawAgendaPage, AgendaPageTypeReference())
            }
            is NetworkResult.Error -> throw dataCall.exception
            else -> throw IllegalStateException("Impossible to parse query")
        }
    }

    private fun getRenderedString(value: String?) = TemplateRenderer.render(value, renderValues)

    /**
     * Renders each header key and value. With no sourceHeaders the result is empty, and if two
     * keys render to the same text, the last one wins.
     */
    fun getRenderedHeaders(dataSource: DataSource): Map<String, String> {
        val mutableMap = HashMap<String, String>()
        val headers = dataSource.sourceHeaders ?: mapOf();

        for ((key, value) in headers) {
            val renderedKey = getRenderedString(key)
            val renderedValue = getRenderedString(value)
            mutableMap[renderedKey] = renderedValue
        }
        return mutableMap
    }

    fun getRenderedParams(params: Map<String, Any>): Map<String, Any> {
        return TemplateRenderer.renderMap(params, renderValues)
    }

    /**
     * There is no refresh key, so after invalidation the pager restarts from firstPage.
     */
    override fun getRefreshKey(state: PagingState<Map<String, Any>, BaseAgendaRowInfo>): Map<String, Any>? = null
}
