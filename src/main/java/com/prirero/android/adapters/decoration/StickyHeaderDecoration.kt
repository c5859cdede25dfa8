/*
 * Draws a pinned copy of the current section's header block over the top of a RecyclerView. On
 * each draw pass it takes the first attached child's adapter position and walks back to the
 * nearest LIST_HEADER block. It builds that header's view through the adapter's own create and
 * bind methods, measures it to the list's inner width, and draws it at the list's top padding. The
 * cached holder, position and block carry over between passes, so the view is rebuilt only when
 * one of them changes.
 */
package com.prirero.android.adapters.decoration

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockType

/**
 * Keeps the list header block of the section on screen: once a section's header block has scrolled
 * off the top, a copy of it is drawn over the list's top edge, pushed up by the next header.
 */
class StickyHeaderDecoration(private val adapter: BlocksListRecyclerAdapter) : RecyclerView.ItemDecoration() {

    /**
     * The header drawn last time; headerView reuses it while both the position and the block
     * object are unchanged.
     */
    private var headerPosition = RecyclerView.NO_POSITION
    private var headerBlock: Any? = null
    private var headerHolder: BlockCreator.BlockViewHolder? = null

    private fun isHeader(position: Int) =
        adapter.getList().getOrNull(position)?.blockType == BlockType.LIST_HEADER

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // An empty list has no child 0, so nothing is drawn.
        val top = parent.getChildAt(0) ?: return
        val firstPosition = parent.getChildAdapterPosition(top)
        if (firstPosition == RecyclerView.NO_POSITION) return
        var position = firstPosition
        // Example: the first visible position is 7 and headers sit at 2 and 10, so the walk stops
        // at 2.
        while (position >= 0 && !isHeader(position)) position--
        // No header above, or the header itself is still fully in place.
        if (position < 0 || (position == firstPosition && top.top >= parent.paddingTop)) return

        val header = headerView(parent, position)
        // The next section's header pushes this one up.
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            // The first later header whose top has entered the strip the pinned header covers.
            // Example: header height 40, paddingTop 0, next header top 25 gives offset -15, so the
            // copy is drawn 15px higher.
            if (childPosition > position && isHeader(childPosition) && child.top < header.height + parent.paddingTop) {
                offset = child.top - header.height - parent.paddingTop
                break
            }
        }
        // Save and restore keep the translation from carrying into other drawing on this canvas.
        canvas.save()
        canvas.translate(parent.paddingLeft.toFloat(), (parent.paddingTop + offset).toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun headerView(parent: RecyclerView, position: Int): View {
        var holder = headerHolder
        val block = adapter.getList()[position]
        // The block is compared by identity, so a new block object at the same position is bound
        // again.
        if (holder == null || headerPosition != position || headerBlock !== block) {
            // This holder is never attached to the list, so it must be measured and laid out by
            // hand below.
            holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            headerHolder = holder
            headerPosition = position
            headerBlock = block
        }
        val view = holder.itemView
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        // UNSPECIFIED lets the header take its wrapped content height.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // A view that was never added to a parent may have no layout params; the default fills the
        // width and wraps the height.
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, 0, params.width),
            ViewGroup.getChildMeasureSpec(heightSpec, 0, params.height)
        )
        // The view is laid out at the origin; where it appears on screen comes from the canvas
        // translation.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
