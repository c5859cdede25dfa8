/*
 * Forwards the toggle source's isChecked value to the holder's callback through onChecked.
 */
package o

internal class FlagWriter(
    private val holder: ToggleHolder,
) : (ToggleSource) -> Unit {
    override fun invoke(value: ToggleSource) {
        val checked = value.isChecked
        holder.callback.onChecked(checked)
    }
}
