/*
 * Shows up to four overlapping 32dp avatar images in a horizontal row, each drawn from a string in
 * a random palette colour. The first four addAvatar calls add an image view each; later calls
 * redraw the last image as a "+N" counter.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import o.AvatarChain as AvatarBuilder

class AvatarStack(val ctx: Context) : LinearLayout(ctx) {
    /**
     * Counts every addAvatar call, including those past the fourth; imageParams reads it to choose
     * the margin.
     */
    var count = 0
    /**
     * Id of the newest image view, which addCounter redraws; -1 until the first image exists.
     */
    var lastImageId = -1

    init {
        id = View.generateViewId()
        layoutParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL
    }

    fun addAvatar(s: String) {
        count++
        if (count > 4) {
            addCounter()
        } else {
            createImageView().apply {
                setImageDrawable(
                    AvatarBuilder.Builder().create()
                        .width((32f * Resources.getSystem().displayMetrics.density).toInt())
                        .height((32f * Resources.getSystem().displayMetrics.density).toInt())
                        .config().drawer()
                        .generate(s, randomColor())
                )
            }.also {
                addView(it)
            }
        }
    }

    fun addCounter() {
        AvatarBuilder.Builder().create()
            .width((32f * Resources.getSystem().displayMetrics.density).toInt())
            .height((32f * Resources.getSystem().displayMetrics.density).toInt())
            .config().drawer()
            .generate("+${count - 3}", randomColor()).also {
                findViewById<ImageView>(lastImageId)?.setImageDrawable(it)
            }
    }

    private fun randomColor(): Int {
        val palette = AvatarPalette.instance
        palette.colors.let {
            return it[palette.random.nextInt(it.size)]
        }
    }

    private fun createImageView(): ImageView {
        return ImageView(ctx).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = imageParams()
        }.also {
            lastImageId = it.id
        }
    }

    fun imageParams() = LinearLayout.LayoutParams(
        (32f * Resources.getSystem().displayMetrics.density).toInt(),
        (32f * Resources.getSystem().displayMetrics.density).toInt()
    ).apply {
        // count is already incremented, so only the first image sits flush; each later one
        // overlaps the one before by 12dp (-24px at density 2).
        if (count != 1) leftMargin = (-12f * Resources.getSystem().displayMetrics.density).toInt()
    }

    companion object {

    }
}
