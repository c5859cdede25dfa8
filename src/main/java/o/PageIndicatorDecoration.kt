/*
 * Draws a row of page dots in the RecyclerView's top padding, with one dot per group of four
 * items. All dots are first drawn gray and centered horizontally. The dot for the first visible
 * item is then drawn over them in white.
 */
package o

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.ranges.coerceAtLeast

class PageIndicatorDecoration : RecyclerView.ItemDecoration() {

  private var dotSpacing = (4f * Resources.getSystem().displayMetrics.density).toInt()
  /**
   * Radius and spacing are 4dp truncated to whole pixels; for example, density 2.75 gives 11px.
   */
  private val dotRadius: Float = (4f * Resources.getSystem().displayMetrics.density).toInt().toFloat()
  private val inactivePaint = Paint()
  private val activePaint = Paint()

  init {
    val scaledDensity = (1f * Resources.getSystem().displayMetrics.density).toInt().toFloat()
    inactivePaint.strokeCap = Paint.Cap.ROUND
    inactivePaint.strokeWidth = scaledDensity
    inactivePaint.style = Paint.Style.FILL
    inactivePaint.isAntiAlias = true
    inactivePaint.color = Color.GRAY

    activePaint.strokeCap = Paint.Cap.ROUND
    activePaint.strokeWidth = scaledDensity
    activePaint.style = Paint.Style.FILL
    activePaint.isAntiAlias = true
    activePaint.color = Color.WHITE
  }

  override fun onDrawOver(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
    super.onDrawOver(canvas, view, state)
    // The count is one less than the adapter size. An empty adapter gives -1, which yields zero
    // dots below.
    val itemCount = (view.adapter ?: return).itemCount - 1

    // center horizontally, calculate width and subtract half from center
    val columnCount = 4
    // Precedence makes this (n / 4) + min(1, n % 4) + 1. For 10 items, n is 9, giving 2 + 1 + 1 =
    // 4 dots. For 1 item, n is 0, giving one dot.
    val dividedItemCount =
      itemCount / columnCount + 1.coerceAtMost(itemCount % columnCount) + 1
    val totalSeparatorWidth = dotSpacing * (dividedItemCount - 1).coerceAtLeast(0)
    val dotsWidth = dotRadius * 2f * dividedItemCount
    // Left margin that centers the dot row: half of the view width left over after the dots and
    // the gaps between them.
    val galleryWidth = (view.width.toFloat() - (totalSeparatorWidth + dotsWidth)) / 2f

    // Dots sit halfway down the top padding, so with zero padding they are drawn on the top edge.
    val dotY = view.paddingTop / 2f
    val horizontalOffset = galleryWidth + dotRadius
    val separatorInterval = dotSpacing.toFloat()
    val width = dotRadius * 2f + separatorInterval
    for (i in 0 until dividedItemCount) {
      canvas.drawCircle(horizontalOffset + i * width, dotY, dotRadius, inactivePaint)
    }

    val layoutManager = view.layoutManager
    val position: Int
    if (layoutManager is GridLayoutManager) {
      position = layoutManager.findFirstVisibleItemPosition()
    } else {
      // GridLayoutManager is checked first, but both branches make the same call. Any other layout
      // manager leaves only the gray dots.
      if (layoutManager !is LinearLayoutManager) return
      position = layoutManager.findFirstVisibleItemPosition()
    }
    if (position == -1) return
    // Skips the highlight when the position has no laid-out view yet.
    if (view.layoutManager?.findViewByPosition(position) == null) return
    // Position 0 maps to dot 0. Otherwise the dot is position / 4 + 1, so position 5 maps to dot 2
    // and positions 1 to 3 map to dot 1.
    val activePosition = if (position == 0) 0 else position / columnCount + 1
    val highlight = horizontalOffset + activePosition * width
    canvas.drawCircle(highlight, dotY, dotRadius, activePaint)
  }
}
