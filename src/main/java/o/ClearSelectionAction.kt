/*
 * Callable that clears a selection by setting the holder's selection state to false.
 */
package o

class ClearSelectionAction(
    private val target: SelectionHolder
) : () -> Unit {

    override fun invoke() {
        target.selectionState.update(
            false
        )
    }
}
