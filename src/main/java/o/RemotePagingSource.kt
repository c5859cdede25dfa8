/*
 * Loads pages of rows from a remote endpoint. The event base url is built once; each load then
 * adds the base path, the bookmark cursor, the search text and the filters, fetches through the
 * repository and parses the returned documents into row infos. Page keys are server bookmarks, and
 * there is never a previous key.
 */
package o

import android.net.Uri
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.fragments.paginatedlist.PaginatedListError
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.result.NetworkResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class RemotePagingSource(
    doc: RenderableNavDoc,
    private val repository: DocumentRepository,
    private val basePath: String,
    private val searchQuery: String,
    private val filters: Map<String, List<String>>
) : PagingSource<String, BaseRowInfo>() {

    private val rowInfoFactory = RowParser<BaseRowInfo>(doc)
    /**
     * Computed once at construction and empty when the repository has no event, which makes every
     * load fail.
     */
    private val url: String = buildEventUrl()

    // The event url is obtained reflectively from the event's node url and id
    private fun buildEventUrl(): String =
        repository.event?.let {
            // Reflection wraps failures thrown by the invoked method, so the cause is rethrown
            // when present and the error itself otherwise.
            try {
                (ClassResolver.resolveClass(
                    View.getDefaultSize(0, 0).toChar(),
                    32 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    View.MeasureSpec.getMode(0)
                ) as Class<*>)
                    .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
                    .invoke(null, it.nodeUrl, it.eid) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        } ?: ""

    override suspend fun load(
        params: LoadParams<String>
    ): LoadResult<String, BaseRowInfo> {
        if (url.isEmpty()) return LoadResult.Error<String, BaseRowInfo>(Throwable("Event url is empty"))

        val currentKey = params.key
        // This local url shadows the property and is the request for this page. A null key on the
        // first load adds no bookmark.
        val url = buildUrl(currentKey)

        return when (val result = repository.fetch(url)) {
            is NetworkResult.Success -> toPage(result)
            is NetworkResult.Error -> LoadResult.Error<String, BaseRowInfo>(result.exception)
            // Only Success and Error carry a result here, so Loading is reported as a failure.
            NetworkResult.Loading -> LoadResult.Error<String, BaseRowInfo>(
                Throwable("Loading shouldn't be emitted in RemotePagingSource")
            )
        }
    }

    /**
     * An empty key adds no bookmark in buildUrl, so a refresh always restarts from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, BaseRowInfo>): String = ""

    private fun toPage(success: NetworkResult.Success<Map<String, Any?>>): LoadResult<String, BaseRowInfo>
    {
        return success.let { it ->
            val docs = it.data["documents"] as? List<Map<String, Any>>
            // A missing documents field, or one that is not a list, fails the whole load.
            if (docs == null) return@let LoadResult.Error<String, BaseRowInfo>(Throwable("Could not calculate row info"))

            // Each document is wrapped with its _id (an empty string when absent) for the parser.
            // Rows the parser returns null for are dropped.
            val items = docs.mapNotNull { item ->
                rowInfoFactory.parseRow(mapOf("doc" to item, "_id" to (item["_id"] ?: "")))
            }
            val rowInfos = items
            if (rowInfos.isNotEmpty()) {
                // A missing or empty bookmark becomes a null next key, which ends paging.
                LoadResult.Page<String, BaseRowInfo>(
                    rowInfos,
                    null,
                    it.data["bookmark"].let { value ->
                        (value as? String).takeIf { str -> !str.isNullOrEmpty() }
                    }
                )
            } else when {
                // With no rows, an active search takes precedence over filters, and NoData covers
                // the case where neither is set.
                searchQuery.isNotEmpty() -> LoadResult.Error<String, BaseRowInfo>(PaginatedListError.NoResultsForSearchQuery)
                filters.isNotEmpty() -> LoadResult.Error<String, BaseRowInfo>(PaginatedListError.NoResultsForFilters)
                else -> LoadResult.Error<String, BaseRowInfo>(PaginatedListError.NoData)
            }
        }
    }

    /**
     * Example: basePath "/items", cursor "b1", an empty search and filters tag to [a, b] plus k to
     * [] give path segment items and query bookmark=b1&tag=a,b with the comma encoded. The empty
     * list for k is skipped.
     */
    private fun buildUrl(cursor: String?): String {
        return Uri.parse(url)
            .buildUpon()
            .appendEncodedPath(basePath.removePrefix("/"))
            .apply {
                if (!cursor.isNullOrEmpty()) {
                    appendQueryParameter("bookmark", cursor)
                }
                if (searchQuery.isNotEmpty()) {
                    appendQueryParameter("search", searchQuery)
                }
                if (filters.isNotEmpty()) {
                    filters.forEach { (key, values) ->
                        if (values.isNotEmpty()) {
                            appendQueryParameter(key, values.joinToString(","))
                        }
                    }
                }
            }
            .build()
            .toString()
    }
}
