package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A row of NavDoc toolbar items (o.ToolbarHelper) that also takes the doc's spaces: each space in [segments] stands
 * between the items added before and after it; a flexible one takes the room left over, so the row then fills its
 * parent's width.
 */
class ToolbarContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The spaces, each put in the row where it was added. */
    val segments: MutableList<View> = object : ArrayList<View>() {
        override fun add(element: View): Boolean {
            addView(element)
            return super.add(element)
        }
    }

    var hasFlexibleSpace = false
        set(value) {
            field = value
            if (value) layoutParams?.width = LayoutParams.MATCH_PARENT
        }

    /** A gap of [width] dp. */
    class FixedSpace(context: Context, width: Int) : View(context) {
        init {
            layoutParams = LayoutParams((width * context.resources.displayMetrics.density).toInt(), 0)
        }
    }

    /** A gap that takes what the row has left. */
    class FlexibleSpace(context: Context) : View(context) {
        init {
            layoutParams = LayoutParams(0, 0, 1f)
        }
    }
}
