/*
 * Holds a text value and a nested ViewOffsets, which records a view's layout position and moves
 * the view back there, shifted down by offsetTop.
 */
package o

import android.view.View

class ViewOffsetHelper : ViewHelperBase() {
    @JvmField
    var text = ""

    class ViewOffsets private constructor() {
        @JvmField
        var layoutTop = 0

        @JvmField
        var layoutLeft = 0

        @JvmField
        var offsetTop = 0

        @JvmField
        var enabled = false

        lateinit var view: View

        constructor(view: View) : this() {
            enabled = true
            this.view = view
        }

        // Moves the view back to its recorded layout position, shifted down by offsetTop.
        fun updateOffsets() {
            val topView = view
            // For example, with top 50, layoutTop 40 and offsetTop 5, the offset is 5 - 10 = -5,
            // which puts top at 45.
            BackgroundSetter.offsetTopAndBottom(topView, offsetTop - (topView.top - layoutTop))
            val leftView = view
            // Any horizontal drift from layoutLeft is always undone.
            BackgroundSetter.offsetLeftAndRight(leftView, 0 - (leftView.left - layoutLeft))
        }
    }
}
