/*
 * Sends holder.sink's current text and state's Boolean to callback, then clears the text; clearing
 * comes afterwards so the callback does not get an empty string.
 */
package o

internal class PairDispatch(
    private val callback: (String, Boolean) -> Unit,
    private val holder: ToggleHolder,
    private val state: BooleanHolder<Boolean>,
) : () -> Unit {
    override fun invoke() {
        callback.invoke((holder.sink as BooleanState).value() as String, (state as BooleanState).value() as Boolean)
        holder.sink.onText("")
    }
}
