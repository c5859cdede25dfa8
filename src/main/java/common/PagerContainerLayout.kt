package common

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

/**
 * Holds a ViewPager narrower than itself, so the neighbouring pages show at the sides. Touches
 * anywhere in the container go to the pager, and the container redraws while the pager scrolls.
 */
class PagerContainerLayout(context: Context) : FrameLayout(context), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private val center = Point()
    private val initialTouch = Point()
    private var scrolling = false

    init {
        clipChildren = false
    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager?.removeOnPageChangeListener(this)
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center.x = w / 2
        center.y = h / 2
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val pager = viewPager ?: return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            initialTouch.x = event.x.toInt()
            initialTouch.y = event.y.toInt()
        }
        // The event is moved as if it had started at the pager's centre, so the pager takes it.
        event.offsetLocation((center.x - initialTouch.x).toFloat(), (center.y - initialTouch.y).toFloat())
        return pager.dispatchTouchEvent(event)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (scrolling) {
            invalidate()
        }
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        scrolling = state != ViewPager.SCROLL_STATE_IDLE
    }
}
