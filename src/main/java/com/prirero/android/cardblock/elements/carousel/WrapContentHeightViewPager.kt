/*
 * Overrides measurement so that, while wrapping is on, the pager's height follows its children.
 * Toggling wrapping requests a new layout so the change takes effect.
 */
package com.prirero.android.cardblock.elements.carousel

import android.content.Context
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that, while height wrapping is on, is as tall as its tallest page instead of
 * filling its parent.
 */
class WrapContentHeightViewPager(context: Context) : ViewPager(context) {

    private var wrapHeight = true

    fun enableHeightWrapContent() {
        wrapHeight = true
        requestLayout()
    }

    fun disableHeightWrapContent() {
        wrapHeight = false
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (wrapHeight) {
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // Each child is measured at the pager's width with no height limit to learn its
                // natural height. Only the pages the ViewPager currently holds as children count.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                height = maxOf(height, child.measuredHeight)
            }
            // With no children, or only children of zero height, the incoming height spec is used
            // unchanged. Pages of 120 and 300 px give an exact height of 300 px.
            if (height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
