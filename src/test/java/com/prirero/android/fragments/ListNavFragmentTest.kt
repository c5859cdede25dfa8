/*
 * Each test builds a ListNavFragment and its ListNavView from a navdoc that show() parses from
 * JSON. show() attaches the fragment held at INITIALIZED, inflates the list layout, wraps it in a
 * ListNavView, hands that view to the fragment and binds the adapter. The tests then drive the
 * adapter, the source observer, the header filters or the search state directly. Private members
 * are reached by reflection.
 */
package com.prirero.android.fragments

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import core.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import o.BaseRowInflater
import o.CachedResponse
import o.ListNavView
import o.Providers
import o.RowParser
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The list screen's view and adapter over a navdoc with an inline (Enum) source. The fragment is attached
 * but not created (CoreFragment.onCreate stops at its integrity check); the view is built as onCreateView builds it.
 */
@RunWith(RobolectricTestRunner::class)
class ListNavFragmentTest {

    private lateinit var fragment: ListNavFragment
    private lateinit var view: ListNavView

    @Before
    fun setUp() {
        // Before each test the API client gets a response store that returns an empty flow for
        // every lookup and drops every insert.
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
    }

    private fun show(json: String): DecoratedNavDoc {
        // The cast assumes the mapper yields a DecoratedNavDoc for these navtypes; any other
        // result throws ClassCastException.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(json, NavDoc::class.java) as DecoratedNavDoc
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = ListNavFragment()
        fragment.setNavDoc(doc)
        // setMaxLifecycle(INITIALIZED) attaches the fragment without moving it to CREATED, so
        // neither onCreate nor onCreateView runs.
        activity.supportFragmentManager.beginTransaction().add(fragment, "list")
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
        val root = LayoutInflater.from(activity).inflate(R.layout.fragment_list_nav, null)
        // The view is built by hand because onCreateView never runs on a fragment held at
        // INITIALIZED; setNavView comes before bindAdapter.
        view = ListNavView(fragment, doc, root)
        fragment.setNavView(view)
        view.bindAdapter(doc)
        return doc
    }

    /** Rows from an inline list, bound as the adapter binds them behind its own check (onCreateViewHolder); a tap runs the doc's event. */
    @Test
    fun inlineListGivesOneRowEachAndATapRunsTheEvent() = runBlocking {
        // Two inline rows, a text_row render that maps title from name, and one event whose target
        // fills in the row's id.
        val doc = show("""{"_id":"speakers","navtype":"list_nav","render":{"navtype":"text_row","mapping":{"title":"{{name}}"}},
            "ds":{"type":"Enum","source":[{"name":"Ada","id":"1"},{"name":"Grace","id":"2"}]},
            "on":[{"target":"https://example.org/speakers/{{id}}"}]}""")
        val rows = doc.sourceLoader!!.load<List<Map<String, Any?>>>().first()
        // RowParser turns the maps into row infos on Dispatchers.IO, and toList waits for the
        // whole flow.
        val infos = RowParser<BaseRowInfo>(doc, rows).rowFlow(Dispatchers.IO).toList()
        val adapter = view.listAdapter()!!
        adapter.addAll(infos)
        @Suppress("UNCHECKED_CAST")
        val inflater = doc.inflater as BaseRowInflater<BaseRowInflater.Holder, BaseRowInfo>
        // One holder per adapter item is created from the doc's inflater and bound at its
        // position, in place of a RecyclerView layout pass. Ada lands at position 0 and Grace at
        // position 1.
        val holders = (0 until adapter.itemCount).map { i ->
            inflater.createHolder(inflater.inflateRow(view.listViews().recyclerView)).also { adapter.onBindViewHolder(it, i) }
        }
        assertEquals(listOf("Ada", "Grace"), holders.map { it.title!!.text.toString() })
        // Grace's id 2, rendered into the event target, gives this URL. Registering a resolving
        // activity lets the started intent be recorded.
        val page = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/speakers/2"))
        shadowOf(fragment.requireActivity().packageManager).addResolveInfoForIntent(page,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        holders[1].itemView.performClick()
        // Idling the main looper runs anything the click posted before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://example.org/speakers/2", shadowOf(fragment.requireActivity()).nextStartedActivity?.dataString)
    }

    @Test
    fun emptyListShowsTheNoDataViews() {
        show("""{"_id":"speakers","navtype":"list_nav","render":{"navtype":"text_row"},"ds":{"type":"Enum","source":[]}}""")
        // sourceObserver is private, so it is read by reflection. The unchecked cast assumes its
        // element type.
        val observer = ListNavFragment::class.java.getDeclaredField("sourceObserver").apply { isAccessible = true }
            .get(fragment) as Observer<List<Map<String, Any?>>>
        observer.onChanged(emptyList())
        val root = view.rootView
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.noDataCL).visibility)
        // The no-data title shows the key string as written.
        assertEquals("list_nav.nocontents.title", root.findViewById<TextView>(R.id.no_data_title).text.toString())
    }

    /** The header filters: the selected one keeps its own colour when the others are themed as unselected. */
    @Test
    fun theSelectedHeaderFilterKeepsItsColour() {
        show("""{"_id":"speakers","navtype":"list_nav","render":{"navtype":"text_row"},"ds":{"type":"Enum","source":[]}}""")
        val layout = android.widget.LinearLayout(fragment.requireContext())
        // A plain LinearLayout is set into the private headerFilterLayout so addHeaderFilters has
        // a container to fill.
        ListNavFragment::class.java.getDeclaredField("headerFilterLayout").apply { isAccessible = true }.set(fragment, layout)
        fragment.addHeaderFilters(java.util.LinkedList(listOf("filters.all", "Day 1", "Day 2")))
        val colours = (0 until layout.childCount).map {
            ((layout.getChildAt(it).background as android.graphics.drawable.GradientDrawable).color!!.defaultColor)
        }
        // Three labels give three children. The first, filters.all, is the selected one and keeps
        // the accent colour; the other two get 0xFFE0E0E0.
        assertEquals(listOf(com.prirero.android.helpers.Themer.getAccentColor(), 0xFFE0E0E0.toInt(), 0xFFE0E0E0.toInt()), colours)
    }

    /** The search menu keeps a restored query; the doc's search term fills the field only when there is none. */
    @Test
    fun theSearchMenuKeepsARestoredQueryAndFillsAnEmptyOneWithTheDocsTerm() {
        // Each call builds a fresh fragment through show(), sets the restored query, runs the
        // private initSearchQueryEventually and returns the private searchQuery.
        fun queryAfterMenu(term: String, restored: String?): String? {
            show("""{"_id":"speakers","navtype":"list_nav","render":{"navtype":"text_row"},"ds":{"type":"Enum","source":[]},
                "search":true,"search_term":"$term"}""")
            fragment.setSearchQuery(restored)
            ListNavFragment::class.java.getDeclaredMethod("initSearchQueryEventually").apply { isAccessible = true }.invoke(fragment)
            return ListNavFragment::class.java.getDeclaredField("searchQuery").apply { isAccessible = true }.get(fragment) as String?
        }
        // A restored Ada with an empty term stays Ada; with no restored query, the term Grace
        // becomes the query.
        assertEquals("Ada", queryAfterMenu("", "Ada"))
        assertEquals("Grace", queryAfterMenu("Grace", null))
    }
}
