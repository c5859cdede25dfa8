/*
 * Measure lambda that clamps the stored packed width and height into the incoming bounds and
 * measures the child with them. It then reports a layout of the child's measured size that places
 * it at the origin.
 */
package o

import kotlin.ranges.coerceIn
import kotlin.collections.emptyMap

internal class LongPressLambda(private val size: Sizes.PackedSize) : (ScrimScope, ScrimMeasurable, Dimens) -> Any {

    override fun invoke(scope: ScrimScope, measurable: ScrimMeasurable, dimens: Dimens): Any {
        // the returned modifier is not used
        SizeModifiers.sized(Modifier.Empty, 0.0f, 0.0f, 3)
        val packed = size.packedSize
        // Each stored side is clamped into its bounds, e.g. width 500 with 0..300 becomes 300,
        // while 100 stays 100.
        val item = measurable.measure(
            Dimens.copy(
                dimens.packed,
                SizeUtil.width(packed).coerceIn(Dimens.minWidth(dimens.packed), Dimens.maxWidth(dimens.packed)),
                0,
                SizeUtil.height(packed).coerceIn(Dimens.minHeight(dimens.packed), Dimens.maxHeight(dimens.packed)),
                0,
                10
            )
        )

        return scope.layout(item.width, item.height, emptyMap(), LongPressInvoke(item))
    }
}
