/*
 * Leaves a 16 dp gap under every row of a RecyclerView and, after the rows are drawn, paints a
 * divider drawable at the top of each gap across the list's width minus its left and right
 * padding. getItemOffsets reserves the gap and onDrawOver fills it, and both use each row's bottom
 * edge.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prirero.givdemo15.R
import shared.dp

class SelectBlockItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    private val verticalSpacing = 16.dp
    /**
     * The !! makes construction fail at once if the drawable cannot be loaded.
     */
    private val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.select_block_decorator)!!

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Makes space for the dividerDrawable.
        outRect.bottom = verticalSpacing
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        // draw horizontal divider line
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height, so a drawable taller than verticalSpacing would extend
            // over the next row.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerDrawable.intrinsicHeight
            dividerDrawable.setBounds(left, top, right, bottom)
            dividerDrawable.draw(c)
        }
    }
}
