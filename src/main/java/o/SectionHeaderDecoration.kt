package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the section title above the first row of each section of a [SectionedAdapter] list.
 * [headerCache] keeps the titles by adapter position; clear it when the shown rows change.
 */
class SectionHeaderDecoration(private val adapter: SectionedAdapter) : RecyclerView.ItemDecoration() {

    val headerCache = HashMap<Int, String>()

    private val density = android.content.res.Resources.getSystem().displayMetrics.density
    private val headerHeight = (32 * density).toInt()
    private val background = Paint().apply { color = Color.parseColor("#FFF2F2F2") }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#DE000000")
        textSize = 14 * density
        isFakeBoldText = true
    }

    private fun title(position: Int): String? {
        if (!adapter.isSectionStart(position)) return null
        return headerCache.getOrPut(position) { adapter.sectionTitle(position) ?: "" }.takeIf { it.isNotEmpty() }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && title(position) != null) {
            outRect.top = headerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val title = title(position) ?: continue
            val bottom = child.top.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), bottom - headerHeight, (parent.width - parent.paddingRight).toFloat(), bottom, background)
            c.drawText(title, parent.paddingLeft + 16 * density, bottom - headerHeight / 2 + text.textSize / 3, text)
        }
    }
}
