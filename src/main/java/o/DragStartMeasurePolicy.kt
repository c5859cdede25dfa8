/*
 * Lays out children on top of one another: each child is measured with the same constraints, the
 * layout takes the largest width and largest height separately, and every child is placed at the
 * origin.
 */
package o

import kotlin.math.max

object DragStartMeasurePolicy : LayoutMeasurePolicy {
    override fun measure(
        scope: ScrimScope,
        list: List<ScrimMeasurable>,
        constraints: Long
    ): ScrimPlaceable {
        // Size the layout to the largest child width and height
        val placeables = list.map { it.measure(constraints) as PlaceableItem }
        // Both folds start at 0, so with no children the layout is 0 by 0.
        val width = placeables.fold(0) { currentMax, item -> max(currentMax, item.width) }
        val height = placeables.fold(0) { currentMax, item -> max(currentMax, item.height) }
        return scope.layout(width, height, emptyMap()) {
            placeables.forEach { placeable ->
                PlaceableItem.Placer.place(placeable, 0, 0, null)
            }
        }
    }
}
