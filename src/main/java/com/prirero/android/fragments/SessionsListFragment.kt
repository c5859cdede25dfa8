/*
 * Shows a SessionsModelAdapter in an ExpandableListView. The doc, the rows and the starting search
 * and filters come from the arguments that newInstance sets. The search and filters fields hold
 * the current state; each change, whether from the arguments or from a broadcast, is passed to
 * adapter.filter. The adapter answers through onFilteringFinished, which switches between the list
 * and the placeholder. The two receivers are registered in onViewCreated and unregistered in
 * onDestroyView, so broadcasts reach this page only while it has a view.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.adapters.listviews.SessionsModelAdapter
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.givdemo15.R

/**
 * One page (day) of the sessions screen: its session rows, master sessions expandable into their
 * tracks. The search text and filters of the screen come with the page and, later, as the local
 * broadcasts [SEARCH_RECEIVER] ("search") and [FILTER_RECEIVER] ("filter").
 */
class SessionsListFragment : CoreFragment(R.layout.fragment_sessions_list), FilteringFinishedListener {

    private var adapter: SessionsModelAdapter? = null
    private var listView: ExpandableListView? = null
    private var placeholder: View? = null
    /**
     * Null or empty means no search text.
     */
    private var search: String? = null
    private var filters: FiltersDocument? = null

    private val searchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the extra sets search to null, which clears the search.
            search = intent.getStringExtra("search")
            applySearchAndFilters()
        }
    }

    private val filterReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Likewise, a broadcast without the extra clears the filters.
            filters = intent.getSerializableExtra("filter") as FiltersDocument?
            applySearchAndFilters()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so this page never has a toolbar, whatever its arguments say.
        hasToolbar = false
        search = arguments?.getString(ARG_SEARCH)
        filters = arguments?.getSerializable(ARG_FILTER) as FiltersDocument?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The doc argument is required; without it this non-null cast throws.
        val navDoc = args.getSerializable(NavFragment.ARG_NAV_DOC) as SessionsNavDoc
        @Suppress("UNCHECKED_CAST")
        val rows = args.getSerializable(ARG_ROWS) as List<BaseRowInfo>? ?: emptyList()

        // The rows are already in the arguments, so the spinner is hidden at once.
        view.findViewById<View>(R.id.loading_progressBar)?.visibility = View.GONE
        placeholder = view.findViewById(R.id.no_data_placeholder_layout)
        placeholder?.visibility = View.GONE

        val adapter = SessionsModelAdapter(this, requireContext(), navDoc, rows)
        this.adapter = adapter
        val listView = view.findViewById<ExpandableListView>(R.id.list)
        this.listView = listView
        // The cast picks the ExpandableListAdapter overload of setAdapter.
        listView.setAdapter(adapter as android.widget.ExpandableListAdapter)

        val broadcasts = LocalBroadcastManager.getInstance(requireContext())
        broadcasts.registerReceiver(searchReceiver, IntentFilter(SEARCH_RECEIVER))
        broadcasts.registerReceiver(filterReceiver, IntentFilter(FILTER_RECEIVER))

        // Filtering runs only when something would narrow the list. For example, an empty search
        // with no selected filters keeps the full list without a filter pass.
        if (!search.isNullOrEmpty() || filters?.hashSelectedFilters() == true) {
            applySearchAndFilters()
        }
    }

    private fun applySearchAndFilters() {
        // Before onViewCreated the adapter is null and the call does nothing.
        adapter?.filter(search, filters)
    }

    override fun onFilteringFinished(filterResult: FilteringFinishedListener.FilterResult) {
        // Only NOTHING_MATCH_FILTERS shows the placeholder; every other result shows the list.
        val nothing = filterResult == FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS
        placeholder?.visibility = if (nothing) View.VISIBLE else View.GONE
        listView?.visibility = if (nothing) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        val broadcasts = LocalBroadcastManager.getInstance(requireContext())
        broadcasts.unregisterReceiver(searchReceiver)
        broadcasts.unregisterReceiver(filterReceiver)
        // The view references are cleared, so a callback that arrives after this point changes
        // nothing.
        listView = null
        placeholder = null
        super.onDestroyView()
    }

    /**
     * No title is set, since the page has no toolbar.
     */
    override fun setTitle() = Unit

    companion object {
        const val SEARCH_RECEIVER = "SessionsListFragment#Search"
        const val FILTER_RECEIVER = "SessionsListFragment#Filter"

        private const val ARG_ROWS = "rows"
        private const val ARG_SEARCH = "search"
        private const val ARG_FILTER = "filter"

        @JvmStatic
        fun newInstance(navDoc: SessionsNavDoc, rows: List<BaseRowInfo>, search: String?, filters: FiltersDocument?) =
            SessionsListFragment().apply {
                // The rows are copied into an ArrayList, which goes into the bundle as a
                // Serializable. The search and filters may be null.
                arguments = bundleOf(
                    NavFragment.ARG_NAV_DOC to navDoc,
                    ARG_ROWS to ArrayList(rows),
                    ARG_SEARCH to search,
                    ARG_FILTER to filters,
                    NavFragment.ARG_WITH_TOOLBAR to false
                )
            }
    }
}
