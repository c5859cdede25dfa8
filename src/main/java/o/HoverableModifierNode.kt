/*
 * Base modifier element that stores the nearest event modifier local value each time locals
 * update, and the layout child it was last placed on. In folds and predicate checks it counts as a
 * single element. Chaining it with the empty Modifier returns the node itself instead of a
 * combined modifier.
 */
package o

import androidx.room.RoomDatabase

abstract class HoverableModifierNode(
    val defaultValue: RoomDatabase.AudioAttributesCompatParcelizer
) : ModifierLocalConsumer,
    OnPlacedModifier {

    var sheetLayoutChild: SheetLayoutChild? = null

    var localValue: RoomDatabase.AudioAttributesCompatParcelizer? = null

    final override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        localValue = scope.readLocal(HoverableEvent.eventLocal())
    }

    final override fun onPlaced(child: SheetLayoutChild) {
        sheetLayoutChild = child
    }

    final override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        operation(initial, this)

    final override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R =
        operation(this, initial)

    final override fun all(predicate: (Modifier.Element) -> Boolean): Boolean =
        predicate(this)

    final override fun then(other: Modifier): Modifier =
        if (other !== Modifier) CombinedModifier(this, other) else this
}
