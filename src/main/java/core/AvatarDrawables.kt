/*
 * Builds avatar placeholders. getInitials turns a name into the text, and fromInitials wraps that
 * text in a drawable. The drawable scales its circle and letters to whatever bounds it is given
 * when drawn.
 */
package core

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.prirero.android.helpers.ThemeHelper

/**
 * Round avatar placeholders: the person's initials on a circle of the navigation bar colour, in the
 * theme's text colour.
 */
enum class AvatarDrawables {
    DEFAULT;

    /**
     * The theme is read again on each call, so a theme change shows up in the next drawable made.
     */
    fun fromInitials(initials: String): Drawable {
        val themeHelper = ThemeHelper.getInstance()
        val background = themeHelper.parseColor(
            themeHelper.getTheme().getDefault().path("navigation_bar").path("background_color").asText(), Color.GRAY
        )
        return InitialsDrawable(initials, background, themeHelper.textColor())
    }

    private class InitialsDrawable(private val text: String, background: Int, textColor: Int) : Drawable() {
        private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = background }
        private val letters = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            val b = bounds
            // The radius comes from the shorter side, so 100x60 bounds give a radius of 30 and the
            // circle fits.
            val radius = minOf(b.width(), b.height()) / 2f
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, circle)
            letters.textSize = radius * 0.8f
            // Ascent is negative, so with ascent -24 and descent 6 the baseline sits 9 px below
            // centre and the glyphs centre vertically.
            val baseline = b.exactCenterY() - (letters.descent() + letters.ascent()) / 2
            canvas.drawText(text, b.exactCenterX(), baseline, letters)
        }

        override fun setAlpha(alpha: Int) {
            circle.alpha = alpha
            letters.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            circle.colorFilter = colorFilter
            letters.colorFilter = colorFilter
        }

        /**
         * The corners outside the circle stay undrawn, so the drawable is translucent.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}

/** Up to two capitals: the first letters of the first and last words ("Ada Lovelace" gives "AL"). */
fun String.getInitials(): String {
    // Empty pieces from repeated spaces are dropped; a blank string yields "".
    val words = trim().split(" ").filter { it.isNotEmpty() }
    val first = words.firstOrNull()?.take(1) ?: ""
    // A single word gives one letter, so "ada" becomes "A".
    val last = if (words.size > 1) words.last().take(1) else ""
    return "$first$last".uppercase()
}
