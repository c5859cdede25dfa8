package o

import android.graphics.drawable.Drawable
import app.AvatarBuilder

/**
 * The letter-avatar chain o.AvatarStack calls (Builder().create().width(w).height(h).config().drawer().generate(text,
 * color)) over app.AvatarBuilder (apps' class, another chain): config() = configure()/finishConfig(), drawer() = the
 * round shape, width/height = the drawable's intrinsic size.
 */
object AvatarChain {
    class Builder {
        private val builder = AvatarBuilder.Builder(0)
        private var width = -1
        private var height = -1

        fun create(): Builder = apply { builder.configure() }

        fun width(width: Int): Builder = apply { this.width = width }

        fun height(height: Int): Builder = apply { this.height = height }

        fun config(): Builder = apply { builder.finishConfig() }

        fun drawer(): Builder = apply { builder.roundShape() }

        fun generate(text: String, color: Int): Drawable = builder.build(text, color).apply {
            intrinsicWidth = width
            intrinsicHeight = height
        }
    }
}
