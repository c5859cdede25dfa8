package com.prirero.android.adapters.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import util.DisplayUtils

/**
 * Lays the blocks out in the grid: a full-width block spans every column, a half-width one takes
 * one; card blocks get a margin on each side so their raised edge shows.
 */
class CardMarginDecoration(private val adapter: BlocksListRecyclerAdapter) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val block = adapter.getList().getOrNull(position) ?: return
        val params = view.layoutParams
        if (params is StaggeredGridLayoutManager.LayoutParams) {
            val fullSpan = block.uiInfo?.width != BlockInfo.UiInfo.Width.HALF
            if (params.isFullSpan != fullSpan) {
                params.isFullSpan = fullSpan
            }
        }
        if (block.blockType == BlockType.CARD) {
            val margin = DisplayUtils.dpToPx(CARD_MARGIN_DP).toInt()
            outRect.set(margin, margin, margin, margin)
        }
    }

    private companion object {
        const val CARD_MARGIN_DP = 4f
    }
}
