/*
 * Extension helpers for Android views: inset handling that keeps the original padding, y, scale
 * and alpha animators, visibility toggles and a fade-to-gone, debounced click and text listeners,
 * moving a view to a new parent, and finding the hosting PrireRoActivity by unwrapping contexts.
 * The animators are returned unstarted, so the caller starts them.
 */
package common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat as ViewContainer
import util.DisplayUtils
import com.prirero.android.PrireRoActivity

/**
 * Calls [block] with the view's original paddings whenever insets are applied,
 * and requests insets once the view is attached.
 */
fun View.preservePaddingOnInsets(block: (view: View, conatiner: ViewContainer, paddings: Paddings) -> Unit) {
    // Captured once, before any insets are applied, so every call of block gets the original
    // values and insets added to them don't pile up.
    val paddings = Paddings(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, conatiner ->
        block(view, conatiner, paddings)
        // Returns the insets unchanged, consuming none of them.
        conatiner
    }

    // Insets reach only attached views, so a detached view requests them when it is attached.
    if (isAttachedToWindow) {
        this.requestApplyInsets()
    } else {
        @Suppress("EmptyFunctionBlock")
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // Removed first so that only the first attach requests insets.
                view.removeOnAttachStateChangeListener(this)
                view.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(view: View) {
            }
        })
    }
}

// Only the first two values are animated between.
fun View.yAnimator(vararg values: Float): ValueAnimator {
    // copyOf(2) pads with 0f and drops extras: yAnimator(40f) animates 40 to 0, and yAnimator(0f,
    // 40f, 80f) animates 0 to 40; the other animators follow the same rule.
    val animator = ValueAnimator.ofFloat(*values.copyOf(2))
    animator.addUpdateListener { anim ->
        this.y = anim.animatedValue as Float
        this.requestLayout()
    }
    return animator
}

fun View.scaleXAnimator(vararg values: Float): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values.copyOf(2))
    animator.addUpdateListener { anim ->
        this.scaleX = anim.animatedValue as Float
        this.requestLayout()
    }
    return animator
}

fun View.scaleYAnimator(vararg values: Float): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values.copyOf(2))
    animator.addUpdateListener { anim ->
        this.scaleY = anim.animatedValue as Float
        this.requestLayout()
    }
    return animator
}

fun View.alphaAnimator(vararg values: Float): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values.copyOf(2))
    animator.addUpdateListener { anim ->
        this.alpha = anim.animatedValue as Float
        this.requestLayout()
    }
    return animator
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.fadeOutAndGone() {
    // An invisible or already gone view becomes GONE at once, with no fade.
    if (visibility == View.VISIBLE) {
        animate()
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@fadeOutAndGone.visibility = View.GONE
                    // Alpha goes back to 1 so that a later show() is fully opaque.
                    this@fadeOutAndGone.alpha = 1f
                }
            })
    } else {
        visibility = View.GONE
    }
}

fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) show() else gone()
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    if (visible) show() else hide()
}

fun View.setOnDebouncedClickListener(intervalMs: Long = 500L, onClick: () -> Unit) =
    setOnClickListener(DebouncedClickListener(intervalMs, onClick))

fun EditText.addDebouncedTextWatcher(onChanged: (text: String) -> Unit) =
    addDebouncedTextWatcher(500L, onChanged)

fun EditText.addDebouncedTextWatcher(intervalMs: Long, onChanged: (text: String) -> Unit): TextWatcher {
    val textWatcher = object : TextWatcher {
        private var lastChangeTime: Long = 0L

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // Leading-edge check: onChanged fires only if more than intervalMs has passed since
            // the previous change, and every change resets lastChangeTime. At 500 ms with edits at
            // 0, 300 and 900 ms, the first and third edits fire (gap 600) but the second does not.
            if (SystemClock.elapsedRealtime() - lastChangeTime > intervalMs) {
                onChanged(editable.toString())
            }
            lastChangeTime = SystemClock.elapsedRealtime()
        }
    }
    addTextChangedListener(textWatcher)

    // Returned so it can later be passed to removeTextChangedListener.
    return textWatcher
}

fun View.reparent(group: ViewGroup) {
    val currentParent = parent
    // Already a child of group: it is left as is and keeps its position.
    if (group == currentParent) return
    if (currentParent is ViewGroup) {
        // addView throws for a view that still has a parent, so the view is detached first.
        currentParent.removeView(this)
    }
    group.addView(this)
}

// Unwraps ContextWrappers until a PrireRoActivity is found.
fun findActivity(context: Context?): PrireRoActivity? {
    var ctx = context
    // Returns null when a context is neither a PrireRoActivity nor a wrapper, or when a wrapper's
    // baseContext is null.
    while (true) {
        when (ctx) {
            is PrireRoActivity -> return ctx
            is ContextWrapper -> ctx = ctx.baseContext ?: return null
            else -> return null
        }
    }
}

fun View.activityOf(): PrireRoActivity? = context?.let { findActivity(it) }

/**
 * Computed once, when this file's top-level properties are initialized.
 */
val fortyEightDp = DisplayUtils.dpToPx(48f)

/** A view's own paddings, in pixels. */
data class Paddings(val left: Int, val top: Int, val right: Int, val bottom: Int)
