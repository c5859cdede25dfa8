/*
 * Loads pages through the nav doc's sourceLoader in a coroutine tied to the view's lifecycle. A
 * first page or a refresh replaces the list. A further page is selected by the "page" entry of the
 * data source params and handed to LoadMoreResultHandler. adapterCollection is the list the
 * adapter was built on, so it is changed in place and then notified. onDsResult settles the
 * spinner and the empty state. A swipe goes through BlocksSwipeCallback, which can reach this
 * fragment's resetPosition and onASError.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.givdemo15.R
import core.BlocksListNavView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.ErrorReporter
import o.Translations

/**
 * The "blocks_list_nav" screen: the doc's data source as a list of blocks, a page at a time. The last
 * block of a page carries the next page, which the list asks for when it scrolls to it ([loadMore]).
 */
class BlocksListNavFragment : NavFragment<BlocksListNavDoc, BlocksListNavView>() {

    /**
     * The adapter holds this same list object, so the list must not be replaced.
     */
    val adapterCollection: MutableList<BlockInfo<*, *>> = ArrayList()
    val blocks: MutableList<BlockInfo<*, *>> = ArrayList()
    val searchBlocks: MutableList<BlockInfo<*, *>> = ArrayList()
    val adapter = BlocksListRecyclerAdapter(adapterCollection)

    private var loadJob: Job? = null
    private val itemTouchHelper = ItemTouchHelper(BlocksSwipeCallback(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_blocks_list_nav)
        // Without a nav doc the bare layout is returned, with no nav view and no loading.
        val doc = navDoc ?: return view
        val navView = BlocksListNavView(this, doc, view)
        this.navView = navView
        navView.setAdapter(adapter)
        navView.setupNavigationBarActions()
        itemTouchHelper.attachToRecyclerView(view.findViewById(R.id.rvBlocks))
        // Fragment fields outlive the view, so a rebuilt view with blocks already loaded shows
        // them without a new request.
        if (adapterCollection.isEmpty()) {
            loadPage(true) { replaceBlocks(it) }
        }
        return view
    }

    /**
     * False before the first load and once the latest load has finished.
     */
    fun isBusy(): Boolean = loadJob?.isActive == true

    /** Loads the first page again, bypassing the cache. */
    fun refreshPage() {
        // Drops the page set by loadMore, so the request is for the first page again.
        navDoc!!.dataSource.params.remove("page")
        loadPage(false) { replaceBlocks(it) }
    }

    fun loadMore(nextPage: Any) {
        adapter.isLoading = true
        // The page stays in the params for later loads until refreshPage removes it.
        navDoc!!.dataSource.params["page"] = nextPage
        loadPage(true, LoadMoreResultHandler(this))
    }

    private fun loadPage(cache: Boolean, onResult: (List<BlockInfo<*, *>>) -> Unit) {
        val loader = navDoc?.sourceLoader ?: return
        // Runs in the view's lifecycle scope, so the load is cancelled when the view is destroyed.
        loadJob = viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Only the first value is taken. An error is reported and ends the flow, and a null
            // result becomes an empty list, so onResult still runs.
            val result = loader.load<List<BlockInfo<*, *>>>(cache)
                    .catch { ErrorReporter.report(it) }
                    .firstOrNull()
            onResult(result ?: emptyList())
        }
    }

    private fun replaceBlocks(result: List<BlockInfo<*, *>>) {
        blocks.clear()
        blocks.addAll(result)
        adapterCollection.clear()
        adapterCollection.addAll(result)
        adapter.notifyDataSetChanged()
        onDsResult()
    }

    /** Called after every page: stops the refresh spinner and shows the list or its empty state. */
    fun onDsResult() {
        // Without a nav view nothing is updated.
        val navView = navView ?: return
        navView.getSwipeRefresh()?.setRefreshing(false)
        navView.invalidateDecorations()
        if (adapterCollection.isEmpty()) {
            navView.showNoData(null, null, null, null, null)
        } else {
            navView.hideNoData()
        }
    }

    /** Puts a swiped row back in place. */
    fun resetPosition(viewHolder: RecyclerView.ViewHolder) {
        // Rebinding the row draws it at rest, which undoes the swipe offset.
        adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
    }

    /** A swipe action's app script failed. */
    fun onASError() {
        Toast.makeText(requireContext(), Translations.translate("general.operation_failed"), Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        // Detached before the view goes away, so the helper drops its hold on the recycler view.
        itemTouchHelper.attachToRecyclerView(null)
        super.onDestroyView()
    }

    override fun onReloadTriggered() {
        refreshPage()
    }
}
