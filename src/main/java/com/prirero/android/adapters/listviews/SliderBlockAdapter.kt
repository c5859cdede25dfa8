package com.prirero.android.adapters.listviews

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.prirero.android.models.block.BlockCreator

/** The pages of a slider block: one page per nested block, showing that block's view. */
class SliderBlockAdapter : PagerAdapter() {

    private var blockCreators: List<BlockCreator<*, *, *>> = emptyList()

    fun setBlockCreators(blockCreators: List<BlockCreator<*, *, *>>) {
        this.blockCreators = blockCreators
    }

    override fun getCount(): Int = blockCreators.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val blockView = blockCreators[position].viewHolder.blockView
        // A view built with the pager as parent may already sit in another container.
        (blockView.parent as? ViewGroup)?.removeView(blockView)
        container.addView(blockView)
        return blockView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /** Pages are rebuilt whenever the block creators change. */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
