/*
 * A FrameLayout that implements xk. Its recycle forwards the call to each direct child that also
 * implements xk and ignores all other children.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pspdfkit.internal.xk

class RecyclingFrameLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int): FrameLayout(context, attrs, defStyleAttr), xk {
  constructor(context: Context):this(context, null)
  constructor(context: Context, attrs: AttributeSet?):this(context, attrs, 0)

  override fun recycle() {
    val childCount = childCount
    // The guard is needed because a do-while body runs once even when there are no children, and
    // getChildAt(0) would then have nothing to return.
    if (childCount > 0) {
      var index = 0
      do {
        (getChildAt(index) as? xk)?.recycle()
        index++
      } while (index < childCount)
    }
  }
}
