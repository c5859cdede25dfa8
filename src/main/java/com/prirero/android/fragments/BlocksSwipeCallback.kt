/*
 * Drives swipe gestures on the fragment's block list. Each item's swipe directions come from the
 * swipe actions in its MultipleActionBlockData, and a completed swipe runs the matching action's
 * script. getSwipeDirs also sets up the colored background and tinted icon for each side, and the
 * icons arrive later through LeftIconTarget and RightIconTarget. onChildDraw paints them under the
 * moving item.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.SwipeAction

import java.util.concurrent.atomic.AtomicBoolean

import o.ImageLoader
import o.AppServices as Injector
/**
 * Drag and swipe defaults are both 0, so an item can be swiped only in the directions that
 * getSwipeDirs adds from its actions.
 */
internal class BlocksSwipeCallback(
    private val fragment: BlocksListNavFragment
) : ItemTouchHelper.SimpleCallback(0, 0) {

    /**
     * Right-side drawables are revealed by a left swipe (dX < 0) and come from a LEFT or ANY
     * action. Left-side ones are revealed by a right swipe and come from a RIGHT or ANY action.
     */
    private var rightBackground: ColorDrawable? = null
    private var leftBackground: ColorDrawable? = null
    var rightIcon: Drawable? = null
    var leftIcon: Drawable? = null
    private val rightActionSet = AtomicBoolean(false)
    private val leftActionSet = AtomicBoolean(false)

    /**
     * These are 8dp and 48dp converted to pixels using the system display density, so at density
     * 2.0 they give 16px of padding and a 96px icon request.
     */
    private val iconPadding: Int = (Resources.getSystem().displayMetrics.density * 8).toInt()

    private val iconSize: Int = (Resources.getSystem().displayMetrics.density * 48).toInt()

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        // The nav view is disabled only while a swipe is in progress, and it is re-enabled for the
        // idle and drag states.
        fragment.navView
            ?.getView()
            ?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        var swipeFlags = super.getSwipeDirs(recyclerView, viewHolder)

        // An item with no actions keeps the super flags, which are 0 here, so it can't be swiped.
        val swipeActions = getSwipeActions(viewHolder) ?: return swipeFlags

        // An ANY action configures both sides and replaces the flags with both directions. RIGHT
        // and LEFT below then only OR in their own bit.
        swipeActions.find { it.direction == SwipeAction.Direction.ANY }?.let { action ->
            setRightAction(action.backgroundColor, action.icon, action.iconTint)
            setLeftAction(action.backgroundColor, action.icon, action.iconTint)

            swipeFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }

        swipeActions.find { it.direction == SwipeAction.Direction.RIGHT }?.let { action ->
            setLeftAction(action.backgroundColor, action.icon, action.iconTint)

            swipeFlags = swipeFlags or ItemTouchHelper.RIGHT
        }

        swipeActions.find { it.direction == SwipeAction.Direction.LEFT }?.let { action ->
            setRightAction(action.backgroundColor, action.icon, action.iconTint)

            swipeFlags = swipeFlags or ItemTouchHelper.LEFT
        }

        return swipeFlags
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        // Backgrounds are painted before super.onChildDraw translates the item by dX, so they show
        // in the gap it leaves. A dX of zero takes the left-swipe branch and gives a zero-width
        // background.
        if (dX > 0) {
            // Right swipe.
            leftBackground?.let { background ->
                background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                background.draw(c)
            }
        } else {
            // Left swipe.
            rightBackground?.let { background ->
                background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                background.draw(c)
            }
        }

        // Icon boundaries.
        if (dX > 0) {
            leftIcon?.let { icon ->
                val right = itemView.left + iconPadding
                val left = right + icon.intrinsicWidth
                // This centers the icon vertically: for an item spanning 100 to 200 with a
                // 40px-high icon, top = 100 + (100 - 40) / 2 = 130.
                val top = itemView.top + (itemView.bottom - itemView.top - icon.intrinsicHeight) / 2
                icon.setBounds(right, top, left, top + icon.intrinsicHeight)
                icon.draw(c)
            }
        } else {
            rightIcon?.let { icon ->
                val left = itemView.right - iconPadding
                // Here left holds the icon's right edge and right holds its left edge, so the
                // bounds end iconPadding pixels inside the item's right edge.
                val right = left - icon.intrinsicWidth
                val top = itemView.top + (itemView.bottom - itemView.top - icon.intrinsicHeight) / 2
                icon.setBounds(right, top, left, top + icon.intrinsicHeight)
                icon.draw(c)
            }
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        fragment.resetPosition(viewHolder)

        val swipeActions = getSwipeActions(viewHolder) ?: return

        val scriptsExecutor = Injector.getAppScriptsExecutor()

        // Check catch-all action first.
        swipeActions.find { it.direction == SwipeAction.Direction.ANY }?.let { action ->
            scriptsExecutor.executeAppScript(action.action) { fragment.onASError() }
            // An ANY action handles every direction, so the direction-specific actions are
            // skipped. Script failures are reported to fragment.onASError.
            return
        }

        // No catch-all found, check specific next.
        val specificAction = if (direction == ItemTouchHelper.RIGHT) {
            swipeActions.find { it.direction == SwipeAction.Direction.RIGHT }
        } else {
            swipeActions.find { it.direction == SwipeAction.Direction.LEFT }
        }

        specificAction?.let { action ->
            scriptsExecutor.executeAppScript(action.action) { fragment.onASError() }
        }
    }

    /**
     * Reads the actions of the block bound at the holder's position. It returns null when the
     * holder has no adapter position or when the block's embedded data isn't
     * MultipleActionBlockData.
     */
    private fun getSwipeActions(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
        val position = holder.absoluteAdapterPosition

        val blockInfo = if (RecyclerView.NO_POSITION == position) {
            null
        } else {
            fragment.adapter.list[position]
        }

        return when (val blockData = blockInfo?.embeddedBlockData) {
            is MultipleActionBlockData -> blockData.swipeActions
            else -> null
        }
    }

    private fun setRightAction(backgroundColor: String?, icon: String?, iconTint: String?) {
        // Once a side's flag is true, later calls do nothing, so the first action seen for each
        // side sets that side's colors and icon for every item.
        if (!rightActionSet.getAndSet(true)) {
            rightBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, Color.TRANSPARENT))
            val tint = fragment.themeHelper.parseColor(iconTint, Color.WHITE)

            // The icon loads asynchronously, so left swipes draw only the background until
            // RightIconTarget stores it. A missing background color falls back to transparent, and
            // a missing tint falls back to white.
            ImageLoader.loadDrawable(icon, fragment.requireContext(), iconSize, iconSize, RightIconTarget(tint, this))
        }
    }

    private fun setLeftAction(backgroundColor: String?, icon: String?, iconTint: String?) {
        if (!leftActionSet.getAndSet(true)) {
            leftBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, Color.TRANSPARENT))
            val tint = fragment.themeHelper.parseColor(iconTint, Color.WHITE)

            ImageLoader.loadDrawable(icon, fragment.requireContext(), iconSize, iconSize, LeftIconTarget(tint, this))
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false
}
