/*
 * Builds a slider block: a view pager whose pages are nested blocks loaded in the background, with
 * a circle page indicator and optional auto-scrolling. setupBlockView attaches the adapter and
 * cancels any earlier load job kept on the view holder. It then launches a coroutine that loads
 * the nested block infos, builds their creators, sizes and shows the indicator, fills the adapter,
 * and starts or stops auto-scroll from the slider config. themeBlockView styles the block view and
 * the indicator from the block directives.
 */
package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup
import com.prirero.android.adapters.listviews.SliderBlockAdapter
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.prirero.givdemo15.R
import com.viewpagerindicator.CirclePageIndicator
import common.AutoScrollViewPager
import o.Logger.logException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import o.AppServices

open class SliderBlockCreator :
    ContainerBlockCreator<SliderContent, SliderBlockCreator.SliderBlockViewHolder>() {

    /**
     * Created on the first setup and reused on later ones, so a rebound view gets the same adapter
     * instance.
     */
    private var sliderBlockAdapter: SliderBlockAdapter? = null

    override val blockData: SliderBlockData get() = super.blockData as SliderBlockData

    override fun setupBlockView(): SliderBlockCreator {
        super.setupBlockView()
        val adapter = sliderBlockAdapter
        if (adapter == null) {
            sliderBlockAdapter = SliderBlockAdapter()
        } else {
            // Empties the reused adapter's creators before the new load refills it.
            adapter.setBlockCreators(emptyList())
        }
        viewHolder!!.viewPager.adapter = sliderBlockAdapter
        viewHolder!!.pageIndicator.setViewPager(viewHolder!!.viewPager)
        // Cancelling the previous job stops an older load from filling the pager after the view
        // has been set up again.
        viewHolder!!.loadJob?.cancel()
        viewHolder!!.loadJob = AppServices.applicationScope.launch {
            // Load errors are logged and the flow ends without a value, so firstOrNull yields null
            // and nothing below runs.
            val nestedBlocks = pageBlocksSourceLoader?.load<List<BlockInfo<*, *>>>()?.catch { exception ->
                logException(exception)
            }?.firstOrNull()
            if (nestedBlocks != null) {
                val nestedBlockCreators = buildNestedBlockCreators(nestedBlocks, viewHolder!!.viewPager)
                // Keeps every page but one alive offscreen, so for example 4 pages give a limit of
                // 3.
                viewHolder!!.viewPager.offscreenPageLimit = nestedBlockCreators.size - 1
                // Shown only when there are at least two pages.
                if (nestedBlockCreators.size > 1) {
                    if (viewHolder!!.pageIndicator.visibility != View.VISIBLE) {
                        viewHolder!!.pageIndicator.visibility = View.VISIBLE
                    }
                } else {
                    viewHolder!!.pageIndicator.visibility = View.GONE
                }
                // Indicator width grows with the number of pages, plus its horizontal padding
                viewHolder!!.pageIndicator.layoutParams.width = CouchTyper.toInt((nestedBlockCreators.size * viewHolder!!.pageIndicator.radius * 3) + viewHolder!!.pageIndicator.paddingRight + viewHolder!!.pageIndicator.paddingLeft, 0)
                sliderBlockAdapter!!.setBlockCreators(nestedBlockCreators)
                sliderBlockAdapter!!.notifyDataSetChanged()

                // With no config or no interval, auto-scroll is stopped, so a reused pager does
                // not keep sliding from an earlier setup.
                sliderConfig?.let {
                    if (it.autoSlidingMillis != null) {
                        viewHolder!!.viewPager.setInterval(it.autoSlidingMillis.toInt())
                        viewHolder!!.viewPager.startAutoScroll()
                    } else {
                        viewHolder!!.viewPager.stopAutoScroll()
                    }
                } ?: viewHolder!!.viewPager.stopAutoScroll()
            }
        }
        return this
    }

    override fun themeBlockView(): SliderBlockCreator {
        val directives = blockDirectives
        Themer.themeView(viewHolder!!.blockView, directives, null)
        Themer.themePageIndicator("page_control", viewHolder!!.pageIndicator, directives)
        return this
    }

    val pageBlocksSourceLoader: SourceLoader?
        get() = blockData.sourceLoader

    val sliderConfig: SliderConfig?
        get() = blockData.sliderConfig

    class SliderBlockViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val viewPager: AutoScrollViewPager = blockView.findViewById<View>(R.id.block_pager) as AutoScrollViewPager
        val pageIndicator: CirclePageIndicator = blockView.findViewById<View>(R.id.block_page_indicator) as CirclePageIndicator
        /**
         * Stored on the holder so the next setup of this view can cancel the load still running.
         */
        var loadJob: Job? = null
    }


}
