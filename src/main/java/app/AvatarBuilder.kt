package app

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import kotlin.math.min

/**
 * A letter avatar: a shape filled with one colour and the given letters centred on it (the
 * virtual session question and participant avatars that AvatarFactory makes).
 */
class AvatarBuilder private constructor(
    private val text: String,
    color: Int,
    textColor: Int,
    round: Boolean,
) : ShapeDrawable(if (round) OvalShape() else RectShape()) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = textColor
        textAlign = Paint.Align.CENTER
    }

    init {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val area = bounds
        textPaint.textSize = min(area.width(), area.height()) / 2f
        val baseline = area.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text, area.exactCenterX(), baseline, textPaint)
    }

    /** Builds an AvatarBuilder: configure() ... finishConfig() set the text colour, roundShape() makes it round. */
    class Builder(@Suppress("UNUSED_PARAMETER") flags: Byte) {
        private var textColor = Color.WHITE
        private var round = false

        fun configure(): Builder = this

        fun textColor(color: Int): Builder = apply { textColor = color }

        fun finishConfig(): Builder = this

        fun roundShape(): Builder = apply { round = true }

        fun build(text: String, color: Int): AvatarBuilder = AvatarBuilder(text, color, textColor, round)
    }
}
