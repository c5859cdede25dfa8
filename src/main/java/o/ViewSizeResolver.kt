package o

import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

interface ViewSizeResolver<T : View> : SizeResolver {
    fun view(): T
    fun includePadding(): Boolean

    companion object {
        @JvmStatic
        fun create(view: View): ViewSizeResolver<View> {
            return DefaultViewSizeResolver(view, true)
        }
    }

    class SizeParcelWriter {
        @JvmField
        var parcel: Parcel = Parcel.obtain()

        // Writes the type of the packed value as a byte (0, 1 or 2), then its float value unless the type is none.
        fun writeState(packed: Long) {
            val type = PackedValueReader.type(packed)
            var state = if (!PackedValueFlags.matches(type, PackedValueFlags.none())) {
                if (PackedValueFlags.matches(type, PackedValueFlags.first())) 1 else {
                    if (PackedValueFlags.matches(type, PackedValueFlags.second())) 2 else 0
                }
            } else {
                0
            }
            parcel.writeByte(state.toByte())

            val type2 = PackedValueReader.type(packed)
            if (!PackedValueFlags.matches(type2, PackedValueFlags.none())) {
                val floatValue = PackedValueReader.floatValue(packed)
                parcel.writeFloat(floatValue)
            }
        }

        companion object {
            @JvmStatic
            fun <T : View> measureWidth(resolver: ViewSizeResolver<T>): Int =
                resolveSize(
                    resolver,
                    dimension = resolver.view().layoutParams?.width ?: -1,
                    dimensionBound = resolver.view().width,
                    padding = if (resolver.includePadding()) {
                        resolver.view().paddingLeft + resolver.view().paddingRight
                    } else {
                        0
                    },
                    horizontalAxis = true
                )

            @JvmStatic
            fun <T : View> measureHeight(resolver: ViewSizeResolver<T>): Int =
                resolveSize(
                    resolver,
                    dimension = resolver.view().layoutParams?.height ?: -1,
                    dimensionBound = resolver.view().height,
                    padding = if (resolver.includePadding()) {
                        resolver.view().paddingTop + resolver.view().paddingBottom
                    } else {
                        0
                    },
                    horizontalAxis = false
                )

            /**
             * Resolves one dimension of the view, or -1 if it cannot be resolved.
             *
             * @param resolver The view size resolver.
             * @param dimension The layout params' width or height, -1 if there are no layout params.
             * @param dimensionBound [View.getWidth] or [View.getHeight]
             * @param padding [View.getPaddingLeft] + [View.getPaddingRight] or [View.getPaddingTop] + [View.getPaddingBottom], 0 if padding is not included
             * @param horizontalAxis True if we are measuring width, false if we are measuring height.
             */
            private fun <T : View> resolveSize(
                resolver: ViewSizeResolver<T>,
                dimension: Int,
                dimensionBound: Int,
                padding: Int,
                horizontalAxis: Boolean,
            ): Int {
                val insetDimension = dimension - padding
                if (insetDimension > 0) {
                    return insetDimension
                }

                val insetBound = dimensionBound - padding
                if (insetBound > 0) {
                    return insetBound
                }

                if (dimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // Fall back to the display size.
                    val displayMetrics = resolver.view().context.resources.displayMetrics
                    return if (horizontalAxis) displayMetrics.widthPixels else displayMetrics.heightPixels
                }

                return -1
            }

            @JvmStatic
            fun removePreDrawListener(
                resolver: ViewSizeResolver<*>,
                observer: ViewTreeObserver,
                listener: ViewTreeObserver.OnPreDrawListener,
            ) {
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    resolver.view().viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
        }
    }
}
