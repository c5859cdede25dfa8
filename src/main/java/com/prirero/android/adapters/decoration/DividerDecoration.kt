/*
 * Draws a flat divider under each block of a blocks list except the last. getItemOffsets reserves
 * the divider's height below a row, and onDraw paints a rectangle into that space. Both go through
 * hasDivider, so the reserved space and the painted lines always match.
 */
package com.prirero.android.adapters.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import util.DisplayUtils

/**
 * The doc's "list_divider": a line of its colour and height (dp) under every block but the last.
 */
class DividerDecoration(
    private val adapter: BlocksListRecyclerAdapter,
    divider: BlocksListNavDoc.ListDivider?
) : RecyclerView.ItemDecoration() {

    /**
     * A missing divider or height gives 1 dp; a height of 2, for example, becomes 2 dp converted
     * to pixels and truncated to an Int.
     */
    private val height: Int = DisplayUtils.dpToPx((divider?.height ?: 1).toFloat()).toInt()
    private val paint = Paint().apply {
        // Light gray is the fallback passed to parseColor.
        color = ThemeHelper.getInstance().parseColor(divider?.color, Color.LTGRAY)
        style = Paint.Style.FILL
    }

    /**
     * False for a view with no adapter position and for the last item; with 5 items, for example,
     * positions 0 to 3 get a line.
     */
    private fun hasDivider(position: Int) =
        position != RecyclerView.NO_POSITION && position < adapter.itemCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(parent.getChildAdapterPosition(view))) {
            outRect.bottom = height
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent.getChildAdapterPosition(child))) continue
            // Adding translationY keeps the line under its row while the row is animated.
            val top = child.bottom + child.translationY
            canvas.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + height, paint)
        }
    }
}
