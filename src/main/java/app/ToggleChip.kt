/*
 * A checkable chip view draws an outlined rounded rectangle with centered single-line text. When
 * checked, a filled circle grows from the leading side across the chip while a thumb drawable
 * scales in at the trailing side. One progress value from 0 to 1 drives all drawing: setChecked
 * and toggle jump it, animateChecked animates it with a ValueAnimator, and onDraw reads it for
 * circle radius, text shift, text color and thumb scale. onMeasure has to run before onDraw, since
 * it builds the text layout, sets viewHeight and foreground bounds, and installs the outline that
 * clips drawing.
 */
package app

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.widget.Checkable

import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation

import com.prirero.givdemo15.R

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Selectable chip with a content and background animation when selected.
 */
class ToggleChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    /**
     * Reused as the interpolator of each animator started by animateChecked.
     */
    private val interpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in)
    private val strokePaint: Paint
    private var trackColor: Int = 0
    private var defaultTextColor: Int = 0
    private var selectedTextColor: Int = 0
    private val textPaint: TextPaint
    private lateinit var textLayout: StaticLayout
    private var currentTypeface: Typeface = Typeface.DEFAULT
    private val thumb: Drawable
    private val foreground: Drawable
    private var thumbEnabled: Boolean = true
    private val fillPaint: Paint

    private val padding: Int
    private var viewHeight: Int = 0
    private var text: CharSequence = ""
    private val cornerRadius: Float

    /**
     * Runs from 0 (unchecked) to 1 (checked); values in between only occur while an animation
     * runs.
     */
    private var progress: Float = 0.toFloat()
    private var animator: ValueAnimator? = null

    /**
     * Only exactly 1 counts as checked, so the chip reports unchecked while an animation runs
     * toward either end.
     */
    override fun isChecked(): Boolean = progress == 1f

    override fun setChecked(checked: Boolean) {
        val newProgress = if (checked) 1f else 0f
        // As in animateChecked, a running animation is cancelled first, so it stops where it is
        // and cannot overwrite the new progress.
        animator?.cancel()
        if (progress != newProgress) {
            progress = newProgress
            postInvalidateOnAnimation()
        }
    }

    override fun toggle() {
        // Only exactly 0 flips to 1, so a partial progress such as 0.4 toggles to 0.
        val newProgress = if (progress == 0f) 1f else 0f
        animator?.cancel()
        if (progress != newProgress) {
            progress = newProgress
            postInvalidateOnAnimation()
        }
    }

    /**
     * Animated version of [setChecked].
     */
    fun animateChecked(checked: Boolean, endAction: (() -> Unit)?) {
        val newProgress = if (checked) 1f else 0f
        // If the requested state is already reached, nothing starts and endAction is not called.
        if (newProgress != progress) {
            // Cancelling leaves progress where the old animator stopped and skips its endAction,
            // so the new animator starts from the current progress.
            animator?.cancel()
            animator = ValueAnimator.ofFloat(progress, newProgress).apply {
                addUpdateListener {
                    val newProgress = it.animatedValue as Float
                    if (progress != newProgress) {
                        progress = newProgress
                        postInvalidateOnAnimation()
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    private var cancelled = false

                    override fun onAnimationStart(animation: Animator) {
                    }

                    // This also runs after a cancel, which then leaves progress as it is and does
                    // not invoke endAction.
                    override fun onAnimationEnd(animation: Animator) {
                        if (cancelled) return
                        // newProgress here is the target captured at the start of animateChecked,
                        // not the animated value, so the end snaps progress to exactly 0 or 1.
                        if (progress != newProgress) {
                            progress = newProgress
                            postInvalidateOnAnimation()
                        }
                        endAction?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                interpolator = this@ToggleChip.interpolator
                // Checking runs 350 ms and unchecking 200 ms.
                duration = if (checked) 350L else 200L
            }.also {
                it.start()
            }
        }
    }

    fun setColor(color: Int) {
        if (trackColor != color) {
            trackColor = color
            // Fill and stroke share one color, so the outline and the growing circle match.
            fillPaint.color = color
            strokePaint.color = color
            postInvalidateOnAnimation()
        }
    }

    fun setSelectedTextColor(color: Int) {
        selectedTextColor = color
        // A color of 0 counts as not set: the thumb keeps its own tint and onDraw keeps the
        // default text color. mutate keeps the tint off other drawables loaded from the same
        // resource.
        if (color != 0) {
            thumb.mutate().setTint(color)
        }
    }

    fun setDefaultTextColor(color: Int) {
        // No redraw is requested here; the color shows on the next draw.
        defaultTextColor = color
    }

    fun setTypeface(value: Typeface) {
        if (currentTypeface != value) {
            currentTypeface = value
            textPaint.typeface = value
            // A new typeface changes the text metrics, so the layout built in onMeasure must be
            // rebuilt.
            requestLayout()
            postInvalidateOnAnimation()
        }
    }

    fun setText(text: CharSequence) {
        this.text = text
        // The text is only laid out in onMeasure, so it shows after the requested layout pass.
        contentDescription = text
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width apart from the text is four paddings, the stroke on both sides and the thumb when
        // enabled; padding 8, stroke 1 and thumb 24 give 32 + 2 + 24 = 58.
        val desiredWidth = 4 * padding + (2 * strokePaint.strokeWidth).toInt() +
                if (thumbEnabled) thumb.intrinsicWidth else 0
        // The text gets whatever width is left; with an unspecified mode a fixed 1000 is used.
        val maxWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec) - desiredWidth
            else -> 1000
        }
        textLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, textPaint, maxWidth).run {
                setAlignment(Layout.Alignment.ALIGN_CENTER)
                setLineSpacing(0f, 1f)
                setIncludePad(true)
                setMaxLines(1)
                setEllipsize(TextUtils.TruncateAt.END)
                build()
            }
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(
                text, 0, text.length, textPaint, maxWidth,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, true,
                TextUtils.TruncateAt.END, maxWidth
            )
        }

        // The chip band is the text height plus padding above and below; a larger minimum height
        // leaves the band vertically centered.
        viewHeight = padding + textLayout.height + padding

        val textWidth = textLayout.maxLineWidth()
        // With maxWidth 200, text 120 wide gives 40, and since 120 >= 40 the width is desiredWidth
        // + 160; text 30 wide gives 85, and 30 < 85 leaves desiredWidth + 30.
        val preferredWidth = (maxWidth - textWidth) / 2
        var width = desiredWidth + textWidth
        if (textWidth >= preferredWidth) {
            width += preferredWidth
        }
        val height = max(viewHeight, suggestedMinimumHeight)
        setMeasuredDimension(width, height)
        // The foreground covers only the band, because onDraw draws it inside the vertical
        // translation.
        foreground.setBounds(0, 0, width, viewHeight)

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, result: Outline) {
                // The radius is capped at half the band height, so a large corner radius yields a
                // pill, centered the same way onDraw centers the band.
                val radius = min(cornerRadius, viewHeight / 2f)
                val top = max((view.height - viewHeight) / 2, 0)
                result.setRoundRect(0, top, view.width, top + viewHeight, radius)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        val top = max((height - viewHeight) / 2f, 0f)
        canvas.withTranslation(y = top) {
            val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
            val stroke = strokePaint.strokeWidth
            val thumbRadius = thumb.intrinsicWidth / 2f
            val strokeSecondRadius = stroke / 2f
            // Radius for the rect inset by half the stroke, capped so the ends stay round.
            val backgroundRadius = min(cornerRadius, (viewHeight - stroke) / 2f)
            // At full progress the fill replaces the outline, so the outline is skipped.
            if (progress < 1) {
                drawRoundRect(
                    strokeSecondRadius,
                    strokeSecondRadius,
                    this@ToggleChip.width - strokeSecondRadius,
                    viewHeight - strokeSecondRadius,
                    backgroundRadius,
                    backgroundRadius,
                    strokePaint
                )
            }
            val minBackgroundW = stroke + thumbRadius
            if (thumbEnabled) {
                val innerL = padding + stroke + thumbRadius
                val x = if (isRtl) {
                    this@ToggleChip.width - innerL
                } else {
                    innerL
                }
                // Centered at the leading thumb position, the radius grows from stroke plus half
                // the thumb width at 0 to the full chip width at 1; the outline clip keeps it in
                // the chip shape.
                drawCircle(
                    x,
                    viewHeight / 2f,
                    minBackgroundW + progress * (this@ToggleChip.width - minBackgroundW),
                    fillPaint
                )
            } else {
                drawRoundRect(
                    strokeSecondRadius,
                    strokeSecondRadius,
                    this@ToggleChip.width - strokeSecondRadius,
                    viewHeight - strokeSecondRadius,
                    backgroundRadius,
                    backgroundRadius,
                    fillPaint
                )
            }

            // The layout is maxWidth wide and centers its line, so this is the space before the
            // line; a layout of 200 with a 120 line gives 40, which is subtracted so the text
            // starts at textVisibleLeft.
            val textLeftOffset = (textLayout.width - textLayout.maxLineWidth()) / 2
            val textLeft = if (thumbEnabled) {
                // In LTR the text starts one thumb width in while unchecked and slides back as the
                // thumb appears, e.g. thumb 24 at progress 0.5 gives 12; RTL reverses this.
                val k = if (isRtl) progress else 1 - progress
                k * thumb.intrinsicWidth
            } else 0f
            // The text color blends from default to selected in step with progress.
            textPaint.color = if (selectedTextColor != 0 && progress > 0) {
                ColorUtils.blendARGB(defaultTextColor, selectedTextColor, progress)
            } else {
                defaultTextColor
            }
            val textVisibleLeft = 2 * padding + stroke + textLeft - textLeftOffset
            val textTop = (viewHeight - textLayout.height) / 2f
            withTranslation(x = textVisibleLeft, y = textTop) {
                textLayout.draw(this)
            }
            if (thumbEnabled && progress > 0) {
                val visibleRight = this@ToggleChip.width - stroke - padding
                // The thumb center sits half its width inside the trailing inner edge, mirrored in
                // RTL.
                val r = visibleRight - thumb.intrinsicWidth / 2f
                withTranslation(
                    x = if (isRtl) this@ToggleChip.width - r else r,
                    y = viewHeight / 2f
                ) {
                    // The thumb bounds are centered on the origin, so scaling grows it from its
                    // center.
                    val scaleFactor = progress
                    withScale(scaleFactor, scaleFactor) {
                        thumb.draw(this)
                    }
                }
            }
            // Drawn last, so it lies over fill, text and thumb.
            foreground.draw(this)
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // The foreground's callback is this view; returning true for it lets its invalidations and
        // scheduled animations reach this view.
        return super.verifyDrawable(who) || who == foreground
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // States, jumps and hotspots are forwarded so the foreground reacts to presses like a view
        // background.
        foreground.state = drawableState
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        foreground.jumpToCurrentState()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        foreground.setHotspot(x, y)
    }

    init {
        // Values not set in the XML come from the default style attribute and the DefaultFilters
        // style.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ToggleChip, 2130969017, R.style.DefaultFilters)

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // getDimensionOrThrow and getDrawableOrThrow throw IllegalArgumentException when the
            // attribute is undefined, so stroke width, text size, thumb and foreground are
            // required.
            strokeWidth = array.getDimensionOrThrow(11)
            style = Paint.Style.STROKE
        }

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            // onDraw sets the paint color again before each draw, replacing this start value.
            color = defaultTextColor
            textSize = array.getDimensionOrThrow(0)
            letterSpacing = array.getFloat(7, 0f)
            typeface = currentTypeface
        }

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        thumb = array.getDrawableOrThrow(8).apply {
            // Bounds centered on the origin let onDraw translate to the thumb center and scale
            // around it.
            setBounds(-intrinsicWidth / 2, -intrinsicHeight / 2, intrinsicWidth / 2, intrinsicHeight / 2)
        }

        foreground = array.getDrawableOrThrow(10).apply {
            callback = this@ToggleChip
        }

        // Padding is required too and throws the same way if absent.
        padding = if (array.hasValue(2)) {
            array.getDimensionPixelSize(2, 0)
        } else {
            throw IllegalArgumentException("Attribute not defined in set.")
        }

        // Goes through setChecked, so progress is set straight to 0 or 1 with no animation.
        isChecked = array.getBoolean(3, false)
        val thumbEnabled = array.getBoolean(12, true)
        if (this.thumbEnabled != thumbEnabled) {
            this.thumbEnabled = thumbEnabled
            requestLayout()
        }
        cornerRadius = array.getDimension(9, 0f)

        array.recycle()
        // Clips all drawing, including the growing circle, to the outline installed in onMeasure.
        clipToOutline = true
    }

    private fun StaticLayout.maxLineWidth(): Int {
        // Width of the widest line, truncated to Int; with no lines the result is 0.
        return (0 until lineCount).fold(0f) { acc, i ->
            max(acc, getLineWidth(i))
        }.toInt()
    }
}
