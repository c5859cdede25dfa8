package common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirero.givdemo15.R

/**
 * A row of overlapping round avatars (images or initials). Past MAX_AVATARS, no more avatars are
 * added; a "+N" mark after the last one counts the others.
 */
class BonusLayout(context: Context) : RelativeLayout(context) {

    /** Avatars asked for so far, shown or counted in the overflow mark. */
    var avatarCount = 0

    /** The id of the avatar the next one is placed after. */
    var lastAvatarId = View.NO_ID

    val viewContext: Context
        get() = context

    private var overflowView: TextView? = null

    private val avatarSize = (AVATAR_SIZE_DP * resources.displayMetrics.density).toInt()
    private val avatarOverlap = (AVATAR_OVERLAP_DP * resources.displayMetrics.density).toInt()

    /** Square avatar params, overlapping the previous avatar. */
    fun createAvatarLayoutParams(): LayoutParams = LayoutParams(avatarSize, avatarSize).apply {
        if (lastAvatarId != View.NO_ID) {
            addRule(RIGHT_OF, lastAvatarId)
            marginStart = -avatarOverlap
        }
    }

    /** Adds a round mark with the initials, or counts it in the overflow when the row is full. */
    fun addInitials(initials: String) {
        avatarCount++
        if (avatarCount > MAX_AVATARS) {
            updateOverflowCount()
            return
        }
        addMark(initials)
    }

    /** Shows how many avatars did not fit, as "+N" after the last avatar. */
    fun updateOverflowCount() {
        val text = "+" + (avatarCount - MAX_AVATARS)
        val view = overflowView
        if (view == null) {
            overflowView = addMark(text)
        } else {
            view.text = text
        }
    }

    private fun addMark(text: String): TextView {
        val mark = TextView(context).apply {
            id = View.generateViewId()
            this.text = text
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundResource(R.drawable.circle)
            backgroundTintList = ColorStateList.valueOf(Color.GRAY)
            layoutParams = createAvatarLayoutParams()
        }
        lastAvatarId = mark.id
        addView(mark)
        return mark
    }

    companion object {
        const val MAX_AVATARS = 4
        private const val AVATAR_SIZE_DP = 32
        private const val AVATAR_OVERLAP_DP = 8
    }
}
