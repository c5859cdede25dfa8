/*
 * Placement callback that puts the measured item at offset zero, zero.
 */
package o

internal class LongPressInvoke(private val item: PlaceableItem) : (PlaceableItem.Item) -> Unit {

    override fun invoke(scope: PlaceableItem.Item) {
        PlaceableItem.Item.place(scope, item, 0, 0, null)
    }
}
