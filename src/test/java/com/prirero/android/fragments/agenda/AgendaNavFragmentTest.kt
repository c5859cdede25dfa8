/*
 * The first test parses an agenda_nav doc with a JavaScript page source and inline Enum sources
 * for calendar days and filter categories. It attaches AgendaNavFragment at INITIALIZED and runs
 * loadCalendarAndFilters, then checks the day pages, the filter options, and how search sets
 * searchText and broadcasts. The second test builds an AgendaFiltersFragment from a category with
 * no options and checks the filters list that onCreateView builds.
 */
package com.prirero.android.fragments.agenda

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.ApiClient
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import o.CachedResponse
import o.Providers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The agenda's days and filter categories from the doc's inline sources, and a search that reloads the
 * days. The fragment is attached but not created (CoreFragment.onCreate stops at its integrity check); the day
 * pages' own request stops at the hidden script URL (SessionsPagingSource).
 */
@RunWith(RobolectricTestRunner::class)
class AgendaNavFragmentTest {

    @Test
    fun daysAndFiltersComeFromTheirSourcesAndASearchReloadsTheDays() = runBlocking {
        // The API client gets a store that returns no cached responses and drops every insert.
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
        // calendar_ds gives two days, Mon with page day 1 and Tue with page day 2. filters_ds
        // gives one Tags category with one option, ai.
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id":"agenda","navtype":"agenda_nav",
            "ds":{"type":"JavaScript","js_path":"agenda/page"},
            "calendar_ds":{"type":"Enum","source":{"days":[{"title":"Mon","page":{"day":1}},{"title":"Tue","page":{"day":2}}]}},
            "filters_ds":{"type":"Enum","source":[{"label":"Track","mode":"Tags","options":[{"label":"AI","value":"ai"}]}]}}""",
            NavDoc::class.java) as AgendaNavDoc
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AgendaNavFragment()
        fragment.setNavDoc(doc)
        activity.supportFragmentManager.beginTransaction().add(fragment, "agenda")
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()

        fragment.loadCalendarAndFilters()
        // getFirstPage(1) returns Tue's page map with day 2, so the index counts from zero into
        // the days list.
        assertEquals(mapOf("day" to 2), fragment.getFirstPage(1))
        // filterCategories is private and read by reflection. The cast assumes a list of
        // FilterCategory.
        val categories = AgendaNavFragment::class.java.getDeclaredField("filterCategories").apply { isAccessible = true }
            .get(fragment) as List<FilterCategory>
        assertEquals("ai", categories.single().options!!.single().value)

        fragment.search("robots")
        assertEquals("robots", fragment.searchText)
        // The search is announced by a queryUpdated broadcast, the last one the application sent.
        assertEquals("queryUpdated", shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last().action)
        // An empty query leaves searchText null, not empty.
        fragment.search("")
        assertEquals(null, fragment.searchText)
    }

    /** A filters screen whose one category has no options shows no category, and closes without a crash. */
    @Test
    fun filtersScreenWithAnEmptyCategoryCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        // The category list is passed as an ArrayList under FILTERS_CATEGORY_ARG, with options
        // empty rather than null.
        val fragment = AgendaFiltersFragment().apply { arguments = bundleOf(AgendaFiltersFragment.FILTERS_CATEGORY_ARG to
            arrayListOf(FilterCategory().apply { label = "Track"; mode = FilterCategory.FilterCategoryMode.Tags; options = emptyList() })) }
        activity.supportFragmentManager.beginTransaction().add(fragment, "filters")
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
        val view = fragment.onCreateView(LayoutInflater.from(activity), null, null)
        // only the separator line between the list and the tags categories
        assertEquals(1, view!!.findViewById<android.view.ViewGroup>(com.prirero.givdemo15.R.id.filtersList).childCount)
        // onDestroy is called directly to check that the screen closes without throwing.
        fragment.onDestroy()
    }
}
