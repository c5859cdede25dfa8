/*
 * Describes one indexed entry among its siblings, with optional weight, fraction and start and end
 * drawable targets; it counts as size-resolved only while its own siblings list contains it.
 * Static helpers read a LoadRequest to choose a drawable and to decide whether an inexact size is
 * acceptable.
 */
package o

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.size.Precision

class TargetEntry(
    val index: Int,
    val siblings: List<TargetEntry>,
    var weight: Float?,
    var fraction: Float?,
    var startTarget: DrawableTarget?,
    var endTarget: DrawableTarget?,
) : Sized {

    companion object {

        @JvmStatic
        fun resolveDrawable(
            writable: LoadRequest,
            startDrawable: Drawable?,
            startDrawableId: Int?,
            endDrawable: Drawable?,
        ): Drawable? {
            // A resource id of 0 means "no drawable"; a missing id falls back to endDrawable.
            return startDrawable ?: if (startDrawableId != null) {
                when (startDrawableId) {
                    0 -> null
                    else -> ContextDrawables.getDrawableCompat(writable.context, startDrawableId)
                }
            } else {
                endDrawable
            }
        }

        @JvmStatic
        fun allowsInexactSize(writable: LoadRequest): Boolean {
            return when (writable.precision) {
                Precision.EXACT -> false
                Precision.INEXACT -> true
                Precision.AUTOMATIC -> {
                    // Under AUTOMATIC, an ImageView target whose size is measured from that very
                    // view (checked by identity) may load at an inexact size.
                    if (writable.target is ViewBackedTarget &&
                        (writable.target as ViewBackedTarget).view() is ImageView &&
                        writable.sizeResolver is ViewBoundSizeResolver &&
                        (writable.sizeResolver as ViewBoundSizeResolver).view() ===
                        (writable.target as ViewBackedTarget).view()
                    ) {
                        true
                    } else {
                        // Otherwise inexact is allowed only when the options set no size resolver
                        // and the request uses a DefaultSizeResolver.
                        writable.options.sizeResolver == null &&
                            writable.sizeResolver is DefaultSizeResolver
                    }
                }
            }
        }
    }

    /**
     * Membership uses equals, so an entry missing from its own siblings list reports false.
     */
    override val isSizeResolved get() = this in siblings
}
