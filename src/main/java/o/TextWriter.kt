/*
 * Forwards each received string to holder.sink through onText.
 */
package o

internal class TextWriter(
    private val holder: ToggleHolder,
) : (String) -> Unit {
    override fun invoke(text: String) {
        holder.sink.onText(text)
    }
}
