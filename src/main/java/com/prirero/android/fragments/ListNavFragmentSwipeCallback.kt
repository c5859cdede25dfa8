/*
 * Adds swipe actions to rows of a ListNavFragment list. Each row's swipe actions are read from its
 * BaseRowInfo by adapter position, and they decide which directions are allowed and which app
 * script runs. getSwipeDirs, which ItemTouchHelper queries before a swipe starts, also triggers a
 * one-time load of backgrounds and icons. onChildDraw then paints these behind the moving row.
 * Rows are never dragged to reorder, and pull-to-refresh is turned off while a swipe is active.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.block.SwipeAction
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.util.concurrent.atomic.AtomicBoolean
import o.AppServices as AppScriptsExecutorProvider
import o.ImageLoader as DrawableLoader

/**
 * SimpleCallback(0, 0) sets no default drag or swipe directions, so swiping is allowed only where
 * getSwipeDirs adds direction bits.
 */
class ListNavFragmentSwipeCallback(private val fragment: ListNavFragment) :
    ItemTouchHelper.SimpleCallback(0, 0) {

    /**
     * Icons set from the image loader callback; while null, onChildDraw skips the icon and draws
     * only the background.
     */
    private var startIcon: Drawable? = null
    private var endIcon: Drawable? = null

    /**
     * Start is the right-swipe side and end is the left-swipe side; each is created once, from the
     * first action that needs it.
     */
    private var startBackground: ColorDrawable? = null
    private var endBackground: ColorDrawable? = null

    /**
     * Pixel sizes computed from system display density on first use, then cached.
     */
    private var iconSize: Int? = null
    private var swipeMargin: Int? = null

    /**
     * Ensure each side loads at most once for the life of this callback, even though getSwipeDirs
     * runs for many rows; later rows with other colors or icons reuse the first ones.
     */
    private val startLoaded = AtomicBoolean(false)
    private val endLoaded = AtomicBoolean(false)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        // Disable pull-to-refresh while an item is being swiped
        fragment.navView?.listViews()?.swipeRefreshLayout?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
    }

    /**
     * ANY is checked first and enables both directions, then RIGHT and LEFT add their bits.
     * Because of the load-once guards, a row with ANY plus LEFT shows the ANY colors and icon on
     * the left side, not the LEFT ones.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        var swipeDirs = super.getSwipeDirs(recyclerView, viewHolder)

        // Rows without a position or without swipe actions keep the superclass default directions.
        val swipeActions = swipeActionsFor(viewHolder) ?: return swipeDirs

        swipeActions.firstOrNull { it.direction == SwipeAction.Direction.ANY }?.let {
            // Load background and icons
            loadEndSwipe(it.backgroundColor, it.icon, it.iconTint)
            loadStartSwipe(it.backgroundColor, it.icon, it.iconTint)

            // Enable Left and Right swipe directions
            swipeDirs = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }

        swipeActions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }?.let {
            // Load background and icon
            loadStartSwipe(it.backgroundColor, it.icon, it.iconTint)

            // Enable Right swipe direction
            swipeDirs = swipeDirs or ItemTouchHelper.RIGHT
        }

        swipeActions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }?.let {
            // Load background and icon
            loadEndSwipe(it.backgroundColor, it.icon, it.iconTint)

            // Enable Left swipe direction
            swipeDirs = swipeDirs or ItemTouchHelper.LEFT
        }

        return swipeDirs
    }

    /**
     * Paints the background over the strip the row uncovers, then the icon, and only then hands
     * off to the superclass, which translates the row by dX.
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        // Draw background
        when {
            // A dX of zero falls to the left branch, where the strip has zero width.
            dX > 0 -> { // Swipe Right
                startBackground?.let {
                    it.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                    it.draw(c)
                }
            }
            else -> { // Swipe Left
                endBackground?.let {
                    // Example: right = 1080 and dX = -200 give a strip from 880 to 1080.
                    it.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                    it.draw(c)
                }
            }
        }

        // 8dp in pixels, truncated: density 2.75 gives 22 px. The result is cached in swipeMargin.
        val margin = swipeMargin ?: Resources.getSystem().displayMetrics.let {
            val density = it.density
            val margin = 8.0f * density
            margin.toInt()
        }.also { swipeMargin = it }

        // Draw icon
        if (dX > 0) { // Swipe Right
            // The icon starts margin pixels from the left edge and is centered vertically: a 200
            // px row with a 132 px icon gives y = top + 34.
            startIcon?.let {
                val x = itemView.left + margin
                val y = itemView.top + (itemView.bottom - itemView.top - it.intrinsicHeight) / 2
                it.setBounds(x, y, x + it.intrinsicWidth, y + it.intrinsicHeight)
                it.draw(c)
            }
        } else { // Swipe Left
            endIcon?.let {
                // Mirror image: the icon's right edge sits margin pixels in from the row's right
                // edge.
                val x = itemView.right - margin
                val y = itemView.top + (itemView.bottom - itemView.top - it.intrinsicHeight) / 2
                it.setBounds(x - it.intrinsicWidth, y, x, y + it.intrinsicHeight)
                it.draw(c)
            }
        }

        // Kept last so the row view is offset by dX after the background and icon are drawn.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * The row is moved back into place first. An ANY action runs whatever the swipe direction was;
     * otherwise RIGHT picks the RIGHT action and any other direction picks LEFT. Script errors are
     * reported through fragment.onASError.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Reset swipe position
        fragment.resetPosition.invoke(viewHolder)

        // Start app script
        val swipeActions = swipeActionsFor(viewHolder) ?: return
        val executor = AppScriptsExecutorProvider.getExecutor()

        // If we have an "any" swipe action defined, use it (no matter what the actual swipe direction is)
        swipeActions.firstOrNull { it.direction == SwipeAction.Direction.ANY }?.let {
            executor.executeAppScript(it.action) {
                // Notify the fragment of the error
                fragment.onASError.invoke()
            }
        } ?: run {
            // If we didn't have an "any" swipe action, find the one that corresponds
            // with the actual swipe direction

            val swipeAction = when (direction) {
                ItemTouchHelper.RIGHT -> swipeActions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
                else -> swipeActions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
            }

            swipeAction?.let {
                // Start App Script
                executor.executeAppScript(it.action) {
                    fragment.onASError.invoke()
                }
            }
        }
    }

    /**
     * Resolves the row by absolute adapter position in the adapter's visible list; NO_POSITION
     * yields null, so callers fall back or do nothing.
     */
    private fun swipeActionsFor(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
        // Read swipe actions from row info
        val clickedIndex = holder.absoluteAdapterPosition

        return (if (RecyclerView.NO_POSITION == clickedIndex) null
        else fragment.navView.listAdapter()!!.visibleList[clickedIndex] as BaseRowInfo?)?.swipeActions
    }

    /**
     * Loads the left-swipe background and icon, passing TRANSPARENT and WHITE as the fallback
     * colors to themeHelper.getColor.
     */
    private fun loadEndSwipe(color: String?, icon: String?, iconColor: String?) {
        // Only load once
        if (!endLoaded.getAndSet(true)) {

            // Create background ColorDrawable
            endBackground = ColorDrawable(fragment.themeHelper.getColor(color, Color.TRANSPARENT))

            // Load icon
            val targetSize = iconSize ?: Resources.getSystem().displayMetrics.let {
                // 48dp in pixels, shared with loadStartSwipe through iconSize; density 2.0 gives
                // 96 px.
                val density = it.density
                val size = 48.0f * density
                size.toInt()
            }.also { iconSize = it }

            val tint = fragment.themeHelper.getColor(iconColor, Color.WHITE)
            // The icon is tinted and stored only when the loader reports completion; a null result
            // leaves endIcon unset.
            DrawableLoader.loadDrawable(icon, fragment.requireContext(), targetSize, targetSize, object : DrawableLoader.Callback() {
                override fun onLoadingComplete(resource: Drawable?) {
                    super.onLoadingComplete(resource)
                    resource?.setTint(tint)
                    endIcon = resource
                }
            })
        }
    }

    /**
     * Same as loadEndSwipe, but fills the right-swipe side and sets startIcon.
     */
    private fun loadStartSwipe(color: String?, icon: String?, iconColor: String?) {
        // Only load once
        if (!startLoaded.getAndSet(true)) {

            // Create background ColorDrawable
            startBackground = ColorDrawable(fragment.themeHelper.getColor(color, Color.TRANSPARENT))

            // Load icon
            val targetSize = iconSize ?: Resources.getSystem().displayMetrics.let {
                val density = it.density
                val size = 48.0f * density
                size.toInt()
            }.also { iconSize = it }

            val tint = fragment.themeHelper.getColor(iconColor, Color.WHITE)
            DrawableLoader.loadDrawable(icon, fragment.requireContext(), targetSize, targetSize, object : DrawableLoader.Callback() {
                override fun onLoadingComplete(resource: Drawable?) {
                    super.onLoadingComplete(resource)
                    resource?.setTint(tint)
                    startIcon = resource
                }
            })
        }
    }
}
