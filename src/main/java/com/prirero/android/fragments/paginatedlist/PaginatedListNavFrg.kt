/*
 * Shows a nav document as a paged RecyclerView list with search, remote filters and
 * swipe-to-refresh. The view model is built from navDoc and owns the query, filter and refresh
 * state. The fragment feeds user input into it through updateQuery, refreshRequests and
 * invalidateRequests. It then collects the invalidations, refreshing and listUpdates flows through
 * small collector classes that write back into binding and the adapter. The adapter's refresh load
 * state decides whether the list or a no-data title is shown. Collectors that touch binding run in
 * the view lifecycle scope, which is cancelled when the view is destroyed.
 */
package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.givdemo15.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import o.AnalyticsTracker
import o.AnalyticsEvent as KeyboardListener
import o.SearchEvent as KeyboardListenerImpl
import o.KeyboardUtils
import o.PaginatedListAdapter
import o.PaginatedListViewModel

class PaginatedListNavFrg : NavFrg<DecoratedNavDoc>(R.layout.fragment_paginated_list_nav) {

    /**
     * navDoc is read only when the view model is first accessed, not when the fragment is
     * constructed.
     */
    private val viewModel by viewModels<PaginatedListViewModel> { PaginatedListViewModel.Factory(navDoc) }

    /**
     * This throws if it is read before onViewCreated or after onDestroyView, because _binding is
     * null outside that window.
     */
    internal val binding: FragmentPaginatedListNavBinding
        get() = _binding!!

    private var _binding: FragmentPaginatedListNavBinding? = null

    /**
     * The adapter is created once per fragment instance rather than once per view, so it outlives
     * view recreation.
     */
    internal val paginatedListAdapter: PaginatedListAdapter by lazy {
        PaginatedListAdapter(navDoc).apply {
            onRowClickListener = RowClickListener(this@PaginatedListNavFrg)
        }
    }

    /**
     * Glide requests are paused while the user drags the list and resumed once scrolling stops.
     * SCROLL_STATE_SETTLING changes nothing, so after a fling the requests stay paused until the
     * list is idle.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    Glide.with(requireContext()).resumeRequests()
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    Glide.with(requireContext()).pauseRequests()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Setup runs only when inflateMenu returns non-null. Search items are read from the
        // returned menu, while the filter item is looked up in the menu argument.
        inflateMenu(R.menu.menu_paginated_list)?.also {
            initSearchMenu(it)
            initFiltersMenu(menu)

            Themer.applyToMenu(menu, ContrastModeColor.Primary)
        }
    }

    private fun initSearchMenu(menu: Menu) {
        // Returns quietly when the item is missing or its action view is not a SearchView.
        val searchMenuItem = menu.findItem(R.id.menu_search) ?: return
        val searchView = searchMenuItem.actionView as? SearchView? ?: return

        Themer.applyToSearchView(searchView, ContrastModeColor.Primary)

        // This restores a query kept in the view model after the menu is rebuilt. The query
        // listener is attached further down, so submitting here does not call updateQuery again,
        // and clearFocus keeps the keyboard closed.
        if (viewModel.searchQuery.value.isNotEmpty()) {
            searchView.setQuery(viewModel.searchQuery.value, true)
            searchView.isIconified = false
            searchView.clearFocus()
        }

        // On focus, a KeyboardListenerImpl is registered only when shouldTrack allows it and
        // tracking is not disabled.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val tracker = AnalyticsTracker.getInstance()
                val keyboardListener: KeyboardListener = KeyboardListenerImpl()
                if (tracker.shouldTrack(keyboardListener) && !AnalyticsTracker.isDisabled()) {
                    tracker.register(keyboardListener)
                }
            } else {
                val query = searchView.query
                // force SearchView to close
                if (query.isEmpty()) {
                    searchView.onActionViewCollapsed()
                }
            }
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Clearing focus here also fires the focus listener above, which collapses the view
            // only if the submitted query is empty.
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.updateQuery(query)
                KeyboardUtils.hideKeyboard(activity)
                searchView.clearFocus()
                return true
            }

            // Every keystroke is sent to the view model, and the fragment itself does no
            // debouncing.
            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.updateQuery(newText)
                return true
            }
        })
    }

    private fun initFiltersMenu(menu: Menu) {
        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))
    }

    private fun addFiltersMenu(filterMenuItem: MenuItem?) {
        filterMenuItem ?: return
        // A filter counts as active when its selected value is non-null and non-empty. For
        // example, the values null, an empty entry and one non-empty entry give true. The icon
        // reflects filterState only at the moment the menu is built.
        val isAnyFieldActive = viewModel.filterState.value.selected.values.any {
            it?.isNotEmpty() ?: false
        }

        filterMenuItem.setIcon(
            if (isAnyFieldActive) {
                R.drawable.ic_filter_selected
            } else {
                R.drawable.ic_filter_unselected
            }
        )

        Themer.applyToMenuItem(filterMenuItem, ContrastModeColor.Primary)

        filterMenuItem.setOnMenuItemClickListener {
            showFilterFragment()
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding is set before the collectors below are launched, because each of them reads it.
        _binding = FragmentPaginatedListNavBinding.bind(view)

        themeUIForContrastMode(binding)

        // Pull-to-refresh emits both a refresh request and an invalidation. tryEmit does not
        // suspend, so the listener never blocks.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshRequests.tryEmit(true)
            viewModel.invalidateRequests.tryEmit(Unit)
        }

        binding.list.also { rv ->
            rv.adapter = paginatedListAdapter
            rv.addOnScrollListener(scrollListener)
            // A grid uses DEFAULT_GRID_COLUMN_COUNT (2) vertical columns; otherwise the list is a
            // vertical linear list.
            rv.layoutManager = if (navDoc.useGridLayout()) {
                GridLayoutManager(rv.context, DEFAULT_GRID_COLUMN_COUNT, GridLayoutManager.VERTICAL, false)
            } else {
                LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
            }
        }

        // These three collectors run only while the view is at least STARTED. listUpdates uses
        // plain launch, so it keeps submitting data for as long as the view lifecycle scope is
        // alive.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.invalidations.collect(InvalidateDataSourceCollector(this@PaginatedListNavFrg))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.refreshing.collect(RefreshingCollector(this@PaginatedListNavFrg))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.listUpdates.collect(LoadingCollector(this@PaginatedListNavFrg))
        }
        // distinctUntilChanged drops states whose refresh part matches the previous one, for
        // example append progress that leaves refresh at NotLoading.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            RefreshLoadStateFlow(paginatedListAdapter.loadStateFlow)
                .distinctUntilChanged()
                .collectLatest(::handleLoadState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before _binding is cleared because it is a fragment-lifetime
        // field, so it must not stay tied to the destroyed RecyclerView.
        binding.list.adapter = null
        binding.list.removeOnScrollListener(scrollListener)
        _binding = null
    }

    /**
     * Error hides the list and shows the no-data title. Loading and NotLoading show the list and
     * hide the title, leaving its old text in place. NoResultsForSearchQuery and
     * NoResultsForFilters map to the no-results text, and any other error maps to the no-contents
     * text.
     */
    private fun handleLoadState(state: LoadState) {
        with(binding) {
            list.isVisible = state !is LoadState.Error

            noDataLayout.noDataTitle.isVisible = state is LoadState.Error

            if (state is LoadState.Error) {
                noDataLayout.noDataTitle.text = when (state.error) {
                    PaginatedListError.NoResultsForSearchQuery,
                    PaginatedListError.NoResultsForFilters -> trHelper.translate("list_nav.noresults.title")
                    else -> trHelper.translate("list_nav.nocontents.title")
                }
            }
        }
    }

    override fun providesOptionsMenu(): Boolean = true

    /**
     * Opens the remote filter screen with a bundle built from the same navDoc.
     */
    private fun showFilterFragment() {
        val frgBundle = RemoteFiltersFragment.bundleFromNavDoc(navDoc)

        findNavController().navigate(R.id.to_fragment_remote_filter, frgBundle)
    }

    /**
     * Called from InvalidateDataSourceCollector for each emission of invalidations.
     */
    internal fun invalidateDataSource() {
        paginatedListAdapter.refresh()
    }

    private fun themeUIForContrastMode(binding: FragmentPaginatedListNavBinding) {
        // The Default appearance keeps the layout's own colors; any other appearance recolors the
        // list background and the no-data title.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }

        Themer.applyToView(binding.list, NullNode.instance, ContrastModeColor.Background4)

        Themer.applyToText(
            parentView = null,
            textView = binding.noDataLayout.noDataTitle,
            contrastModeEntry = NullNode.instance,
            colorInstance = ContrastModeColor.Foreground1,
        )
    }

    companion object {
        const val DEFAULT_GRID_COLUMN_COUNT = 2

        /**
         * The nav doc is stored under the nav_doc key. bundleOf throws if NavDoc is not a type a
         * Bundle can hold.
         */
        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc): Bundle = bundleOf("nav_doc" to navDoc)
    }
}
