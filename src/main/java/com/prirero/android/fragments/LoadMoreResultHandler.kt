/*
 * Adds one loaded page of blocks to a list fragment. It clears the loading flag and the page
 * parameter, stores the results, then notifies the adapter and the fragment.
 */
package com.prirero.android.fragments

import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc

class LoadMoreResultHandler(private val fragment: BlocksListNavFragment): (List<BlockInfo<*,*>>) -> Unit{
    override fun invoke(result: List<BlockInfo<*, *>>) {
        val adapter: BlocksListRecyclerAdapter = fragment.adapter

        adapter.isLoading = false
        (fragment.navDoc!! as BlocksListNavDoc).dataSource.params.remove("page")

        // A non-null search parameter sends the results to searchBlocks instead of blocks.
        if ((fragment.navDoc!! as BlocksListNavDoc).dataSource.params["search"] != null) {
            fragment.searchBlocks.addAll(result)
        } else {
            fragment.blocks.addAll(result)
        }

        fragment.adapterCollection.addAll(result)
        adapter.notifyItemRangeInserted(adapter.itemCount, result.size)
        fragment.onDsResult()
    }

}
