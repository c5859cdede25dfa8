/*
 * Looks up the holder's current function on every call, never a stale one.
 */
package o

internal class HorizontalSlopOnValue(private val onValue: ValueHolder<(Offset) -> Unit>) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        onValue.current().invoke(offset)
    }
}
