/*
 * Snaps a RecyclerView so that the snappable item whose centre lies nearest the centre of the
 * visible area ends up centred. On a fling, it instead picks the nearest item on the side the
 * velocity points to. Only children that pass isSnappable are considered. The RecyclerView saved
 * in attachToRecyclerView is dereferenced with !! in findSnapView and findTargetSnapPosition, so
 * both must run after attachment. One orientation helper is cached and shared by every method.
 */
package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CenterSnapHelper : BaseSnapHelper() {

    /**
     * Cached by orientationHelperFor and reused while the layout manager stays the same.
     */
    private var orientationHelper: LayoutOrientationHelper? = null
    /**
     * Read with !! by the snap-finding methods, so it must be set before they run.
     */
    private var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(attachedRecyclerView: RecyclerView?) {
        super.attachToRecyclerView(attachedRecyclerView)
        recyclerView = attachedRecyclerView
    }

    /**
     * Scrolls by the distance from the centre of the visible area to the target's centre, on the
     * axis the layout scrolls; the other component is 0.
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val helper = orientationHelperFor(layoutManager)
        // Target centre minus area centre, for example start 100, size 200, padding start 0, space
        // 1000 gives 100 + 100 - (0 + 500) = -300, a scroll of 300 back.
        val distance = helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2) - (helper.getStartAfterPadding() + (helper.getTotalSpace() / 2))
        return if (layoutManager.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        layoutManager ?: return null
        val childCount = layoutManager.childCount
        // With no laid-out children there is nothing to snap to.
        if (childCount == 0) return null
        val orientationHelper = orientationHelperFor(layoutManager)
        val startPos = orientationHelper.getStartAfterPadding()
        // center of the visible area
        val endPos = startPos + (orientationHelper.getTotalSpace() / 2)
        var minDistance = Int.MAX_VALUE
        var closestChild: View? = null

        (0 until childCount).forEach {
            val child = layoutManager.getChildAt(it)
            // Children whose holder is not snappable are skipped, so the result can be null even
            // with children present.
            if (child != null && recyclerView!!.isSnappable(recyclerView!!.findContainingViewHolder(child))) {
                val childStartPos =
                    orientationHelper.getDecoratedStart(child) + (orientationHelper.getDecoratedMeasurement(child) / 2)
                // Despite its name, childStartPos holds the child's centre.
                val distanceFromCenter: Int = Math.abs(childStartPos - endPos)
                // A strict comparison means that on a tie the earlier child in layout order wins.
                if (distanceFromCenter < minDistance) {
                    minDistance = distanceFromCenter
                    closestChild = child
                }
            }
        }
        return closestChild
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager?,
        velocityX: Int,
        velocityY: Int
    ): Int {
        layoutManager ?: return RecyclerView.NO_POSITION
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) return RecyclerView.NO_POSITION
        val orientationHelper = orientationHelperFor(layoutManager)
        // Tracks the largest offset that is at most 0, which is the nearest child at or before the
        // centre.
        var greatestNegativeVal = Int.MIN_VALUE
        var positiveChild: View? = null
        var closestNegativeChild: View? = null
        // Tracks the smallest offset that is at least 0, which is the nearest child at or after
        // the centre.
        var smallestPositiveVal = Int.MAX_VALUE
        var call = 0x0
        val childCount = layoutManager.childCount

        if (childCount > 0) {
            (0 until childCount).forEach {
                val child = layoutManager.getChildAt(it)
                if (child != null && recyclerView!!.isSnappable(recyclerView!!.findContainingViewHolder(child))) {
                    call = orientationHelper.getDecoratedStart(child) + (orientationHelper.getDecoratedMeasurement(child) / 2) - (orientationHelper.getStartAfterPadding() + (orientationHelper.getTotalSpace() / 2))
                    // The +1 makes this test call > greatestNegativeVal. A child exactly centred
                    // (offset 0) qualifies here and also in the next test.
                    if (greatestNegativeVal + 1 <= call && call <= 0) {
                        closestNegativeChild = child
                        greatestNegativeVal = call
                    }
                    if (call >= 0 && smallestPositiveVal > call) {
                        positiveChild = child
                        smallestPositiveVal = call
                    }
                }
            }
        }
        // True only for a positive velocity on the scrolling axis. A zero velocity counts as
        // backward.
        val bef = getState(layoutManager, velocityX, velocityY) != 0
        // A forward fling takes the nearest child at or after the centre. A backward fling takes
        // the nearest child at or before it.
        return if (bef && positiveChild != null) {
            layoutManager.getPosition(positiveChild!!)
        } else if (!bef && closestNegativeChild != null) {
            layoutManager.getPosition(closestNegativeChild!!)
        } else {
            // If the preferred side has no child, the code steps one position from the nearest
            // child on the other side.
            val referenceChild = if (bef) closestNegativeChild else positiveChild
            if (referenceChild == null) {
                return RecyclerView.NO_POSITION
            }
            val referencePosition = layoutManager.getPosition(referenceChild)
            // a negative scroll vector towards the last item means the layout is reversed
            val reverseLayout = if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
                val vector = layoutManager.computeScrollVectorForPosition(layoutManager.getItemCount() - 1)
                vector != null && (vector.x < 0.0f || vector.y < 0.0f)
            } else false
            // For example, a forward fling in a non-reversed layout with only a child at position
            // 5 before the centre gives 5 + 1 = 6.
            val direction = if (reverseLayout == bef) -1 else 1
            val targetPos = referencePosition + direction
            // A step past either end gives no position rather than a clamped one.
            if (targetPos < 0 || targetPos >= itemCount) RecyclerView.NO_POSITION else targetPos
        }
    }

    // Card holders always snap; entry holders only when their entry is set and not excluded from snapping.
    private fun RecyclerView.isSnappable(holder: RecyclerView.ViewHolder?) = holder is CardAdapter.CardViewHolder || holder is EntryAdapter.EntryViewHolder && holder.entry?.skipSnap == false

    /**
     * Returns 1 for forward and 0 otherwise. A vertical layout reads only velocityY.
     */
    private fun getState(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int = if (if (layoutManager.canScrollHorizontally()) velocityX > 0 else velocityY > 0) 1 else 0

    // Recreates the helper whenever it belongs to another layout manager.
    private fun orientationHelperFor(layoutManager: RecyclerView.LayoutManager): LayoutOrientationHelper = orientationHelper.let {
        if (it == null || it.getLayoutManager() != layoutManager) LayoutOrientationHelper.create(layoutManager).also { orientationHelper = it }  else it
    }!!

}
