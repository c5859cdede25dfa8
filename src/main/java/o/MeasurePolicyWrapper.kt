/*
 * Adapts a ModalBottomSheetMeasurable to ScrimMeasurable. The measure method picks one intrinsic
 * query from the two enum settings and returns a fixed-size placeable. The intrinsic and
 * parent-data methods pass straight through to the wrapped measurable.
 */
package o

import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight

/** Measures to the wrapped measurable's intrinsic width or height, keeping the other side at its maximum. */
class MeasurePolicyWrapper(
    private val measurable: ModalBottomSheetMeasurable,
    private val minMax: IntrinsicMinMax,
    private val widthHeight: IntrinsicWidthHeight
) : ScrimMeasurable {
    override fun measure(constraints: Constraints): PlaceableItem {
        // Any setting other than Width takes the height branch, and any minMax other than Max uses
        // the min query.
        if (widthHeight == IntrinsicWidthHeight.Width) {
            val width = if (minMax == IntrinsicMinMax.Max) {
                measurable.maxIntrinsicWidth(constraints.maxHeight)
            } else {
                measurable.minIntrinsicWidth(constraints.maxHeight)
            }
            // For example, with Max, a maxHeight of 200 and an intrinsic width of 150, the result
            // is a 150 by 200 placeable.
            return FixedSizePlaceable(width, constraints.maxHeight)
        } else {
            // The intrinsic height is queried at the full available width, which is also the width
            // the result keeps.
            val height = if (minMax == IntrinsicMinMax.Max) {
                measurable.maxIntrinsicHeight(constraints.maxWidth)
            } else {
                measurable.minIntrinsicHeight(constraints.maxWidth)
            }
            return FixedSizePlaceable(constraints.maxWidth, height)
        }
    }

    override fun minIntrinsicWidth(height: Int): Int {
        return measurable.minIntrinsicWidth(height)
    }

    override fun maxIntrinsicWidth(height: Int): Int {
        return measurable.maxIntrinsicWidth(height)
    }

    override fun minIntrinsicHeight(width: Int): Int {
        return measurable.minIntrinsicHeight(width)
    }

    override fun maxIntrinsicHeight(width: Int): Int {
        return measurable.maxIntrinsicHeight(width)
    }

    override fun getParentData(): Any? {
        return measurable.getParentData()
    }
}
