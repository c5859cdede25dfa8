/*
 * Computes view bounds for item animations and slides a drawable's horizontal edges between a
 * start view and an end view. boundsOf feeds updateDrawableBounds and picks either a view's full
 * frame or its centred content box. It also registers JVM shutdown hooks that stop executors.
 */
package o

import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

open class ViewBoundsHelper : ViewBounds.BoundsProvider {

    constructor(uuid: UUID, rowCounter: RowCounter<*>) {

    }

    constructor()

    companion object {

        /** Registers a shutdown hook that stops [executorService], waiting up to two seconds for it to finish. */
        @JvmStatic
        fun registerShutdownHook(serviceName: String, executorService: ExecutorService) {
            val timeout: Long = 2
            val timeUnit = TimeUnit.SECONDS
            val runtime = Runtime.getRuntime()
            val executorShutdownTask = ExecutorShutdownTask(serviceName, executorService, timeout, timeUnit)
            val thread = Thread(executorShutdownTask, "Crashlytics Shutdown Hook for $serviceName")
            // addShutdownHook throws IllegalStateException once shutdown has begun.
            runtime.addShutdownHook(thread)
        }

        @JvmStatic
        fun boundsOf(itemAnimator: ItemAnimator, v: View?): RectF {
            // A null view yields an all-zero rect, so interpolation treats it as sitting at the
            // parent's origin.
            if (v == null) {
                return RectF()
            }

            // The frame comes from left/top/right/bottom, which are relative to the parent.
            return if (itemAnimator.legacyBounds || v !is ItemAnimator.BaseItemView) {
                RectF(v.left.toFloat(), v.top.toFloat(), v.right.toFloat(), v.bottom.toFloat())
            } else {
                contentBoundsOf(v)
            }

        }

        /** Bounds centered on the view, at least 24dp wide and as high as its content. */
        private fun contentBoundsOf(v: ItemAnimator.BaseItemView): RectF {
            var width = v.contentWidth()
            val height = v.contentHeight()

            val mindp = 24f
            val min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mindp, v.getContext().getResources().getDisplayMetrics()).toInt()

            // At density 2.0, for example, the minimum is 48px, so 30px-wide content is widened to
            // 48.
            width = if (width < min) min else width

            val cX = (v.left + v.right) / 2
            val cY = (v.top + v.bottom) / 2

            // Halving is integer division: width 49 gives a half of 24, so the rect is 48 wide.
            // With left 0 and right 100, the centre is 50.
            return RectF((cX - width / 2).toFloat(), (cY - height / 2).toFloat(), (cX + width / 2).toFloat(), (cY + height / 2).toFloat())
        }
    }

    open fun updateDrawableBounds(itemAnimator: ItemAnimator, startView: View?, endView: View?, pos: Float, bounds: Drawable) {
        val l = boundsOf(itemAnimator, startView)
        val r = boundsOf(itemAnimator, endView)

        val left = l.left.toInt()
        // pos 0 keeps the start edge and 1 reaches the end edge; from 100 to 300 at 0.25 this
        // gives 150.
        val nLeft = left + Math.round((r.left.toInt() - left) * pos)

        val right = l.right.toInt()
        val nRight = right + Math.round((r.right.toInt() - right) * pos)

        // Top and bottom keep the drawable's current values.
        bounds.setBounds(nLeft, bounds.bounds.top, nRight, bounds.bounds.bottom)
    }
}
