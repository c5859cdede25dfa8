/*
 * Exercises the remote list stack against a local test backend. It covers the pages
 * RemotePagingSource loads, the filter picks that RemoteFiltersViewModel stores in
 * FilterRepository and PaginatedListViewModel reads back, and the pager's lifetime across
 * searches. Each source gets its private url field set by reflection to the event base, while the
 * client has no event. A Refresh with a null key loads the first page, an Append with the previous
 * nextKey loads the following page, and a null nextKey ends the list.
 */
package o

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.paginatedlist.PaginatedListError
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.standin.NavScreenPaths
import com.prirero.standin.StandInBackend
import core.ApiClient
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The remote list's pages from the stand-in node. With an event open, RemotePagingSource stops at its hidden
 * event URL builder (ClassResolver); the try begins behind it, with the event base that builder gives
 * (nodeUrl/api/v1/eid/<eid>/) where the source keeps it.
 */
@RunWith(RobolectricTestRunner::class)
class RemotePagingSourceTest {

    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun pagesFollowTheBookmarkAndTheFilterPicksAndASearchWithoutHitsIsNoResults() {
        val client = client()
        backend.addEvent(StandInBackend.Event("e1", "p1", "code1", emptyMap()))
        // Twenty-five speakers: every fifth one (5, 10, 15, 20, 25) has track ai and the rest have
        // web, which fixes what the filtered load expects.
        backend.paths(NavScreenPaths::class.java).addList("speakers", (1..25).map {
            mapOf("_id" to "s$it", "name" to "Speaker $it", "track" to if (it % 5 == 0) "ai" else "web")
        })
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id":"people","navtype":"list_nav",
            "remote_ds":{"path":"speakers"},"remote_ds_filters":{"path":"speakers","filters":["track"]},
            "render":{"navtype":"text_row","mapping":{"title":"{{doc.name}}"}}}""", NavDoc::class.java) as DecoratedNavDoc
        // Builds a fresh source for each load and points it at e1's base; a load size of 20 splits
        // the 25 rows into pages of 20 and 5.
        fun load(search: String, filters: Map<String, List<String>>, key: String?): LoadResult<String, BaseRowInfo> {
            val source = RemotePagingSource(doc, DocumentRepository(client), "speakers", search, filters)
            RemotePagingSource::class.java.getDeclaredField("url").apply { isAccessible = true }
                .set(source, "${backend.url()}/api/v1/eid/e1/")
            val params = if (key == null) LoadParams.Refresh<String>(null, 20, false) else LoadParams.Append(key, 20, false)
            return runBlocking { source.load(params) }
        }

        val first = load("", emptyMap(), null) as LoadResult.Page
        assertEquals(20, first.data.size)
        assertEquals("Speaker 1", first.data[0].title)
        // With 25 rows and a page size of 20, the second page holds speakers 21 to 25 and has no
        // nextKey.
        val last = load("", emptyMap(), first.nextKey) as LoadResult.Page
        assertEquals((21..25).map { "Speaker $it" }, last.data.map { it.title })
        assertNull(last.nextKey)

        // an option picked on the filters screen is kept for the list, which asks for it
        val filterRepository = FilterRepository(EventApi(client))
        RemoteFiltersViewModel(doc, filterRepository).apply { selectChild("track", "ai"); addSelectionsToFilterStore() }
        // A new list view model reads, through the shared FilterRepository, the picks that the
        // filters model stored; null option lists are turned into empty lists.
        val picks = PaginatedListViewModel(doc, filterRepository, DocumentRepository(client))
            .filterState.value.selected.mapValues { it.value.orEmpty() }
        // Runs queued main-looper work before the filtered load.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Speaker 5", "Speaker 10", "Speaker 15", "Speaker 20", "Speaker 25"),
            (load("", picks, null) as LoadResult.Page).data.map { it.title })

        // A search that matches no row comes back as a LoadResult.Error carrying
        // NoResultsForSearchQuery, not as an empty page.
        assertEquals(PaginatedListError.NoResultsForSearchQuery, (load("nobody", emptyMap(), null) as LoadResult.Error).throwable)

        // With an event set on the client, building the source throws NullPointerException, which
        // is why the loads above leave the event unset.
        client.event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = backend.url())
        assertThrows(NullPointerException::class.java) {
            RemotePagingSource(doc, DocumentRepository(client), "speakers", "", emptyMap())
        }
    }

    @Test
    fun anOptionPickedInAGroupPickedAtOpeningReachesTheScreen() {
        val client = client()
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id":"people","navtype":"list_nav",
            "remote_ds":{"path":"speakers"},"remote_ds_filters":{"path":"speakers","filters":["track"]}}""",
            NavDoc::class.java) as DecoratedNavDoc
        val filterRepository = FilterRepository(EventApi(client))
        // Seeds the stored options as if ai had been picked before the filters screen opened.
        filterRepository._options.value = mapOf("speakers" to FilterOptions(mapOf("track" to listOf("ai"))))
        val model = RemoteFiltersViewModel(doc, filterRepository)
        // Lets the view model publish its first state before that state is captured.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = model.state.value

        model.selectChild("track", "web")

        // the screen is sent a new state with both picks; the one it showed keeps its own
        assertEquals(mapOf("track" to listOf("ai")), shown.selected)
        assertEquals(mapOf("track" to listOf("ai", "web")), model.state.value.selected)
    }

    @Test
    fun aNewSearchStopsTheOldSearchsPager() {
        val client = client()
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id":"people","navtype":"list_nav",
            "remote_ds":{"path":"speakers"}}""", NavDoc::class.java) as DecoratedNavDoc
        val model = PaginatedListViewModel(doc, FilterRepository(EventApi(client)), DocumentRepository(client))
        // Collecting listUpdates starts the pager in viewModelScope, and running() counts that
        // scope's child jobs.
        model.viewModelScope.launch { model.listUpdates.collect {} }
        shadowOf(Looper.getMainLooper()).idle()
        val running = { model.viewModelScope.coroutineContext.job.children.count() }
        val atStart = running()

        model.updateQuery("a")
        shadowOf(Looper.getMainLooper()).idle()
        model.updateQuery("ab")
        shadowOf(Looper.getMainLooper()).idle()

        // Two query changes leave the child count unchanged, so each new search cancels the
        // previous pager instead of adding another.
        assertEquals(atStart, running())
    }

    /**
     * An ApiClient whose response store caches nothing: reads give an empty flow and inserts are
     * dropped.
     */
    private fun client() = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
        override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
        override suspend fun insertResponse(response: CachedResponse) {}
    })
}
