/*
 * Pages forward on the main thread. startAutoScroll posts scrollToNext after the interval given to
 * setInterval, and scrollToNext moves one page, wraps past the last and reposts itself. The loop
 * stops when stopAutoScroll is called or the view is detached.
 */
package common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that moves to the next page every interval while auto-scroll runs, and back to the
 * first page after the last.
 */
class AutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var intervalMillis = 0
    private val handler = Handler(Looper.getMainLooper())
    private val scrollToNext = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) {
                // With 3 pages, item 2 goes to (2+1)%3 = 0, the first page.
                setCurrentItem((currentItem + 1) % count, true)
            }
            handler.postDelayed(this, intervalMillis.toLong())
        }
    }

    fun setInterval(intervalMillis: Int) {
        this.intervalMillis = intervalMillis
    }

    fun startAutoScroll() {
        // Removing first keeps repeated starts from running two loops. An interval of 0 or less
        // starts none.
        handler.removeCallbacks(scrollToNext)
        if (intervalMillis > 0) {
            handler.postDelayed(scrollToNext, intervalMillis.toLong())
        }
    }

    fun stopAutoScroll() {
        handler.removeCallbacks(scrollToNext)
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }
}
