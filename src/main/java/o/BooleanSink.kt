/*
 * Writes each Boolean it receives into the held mutable state, replacing its previous value.
 */
package o

import androidx.compose.runtime.MutableState as BooleanHolder

internal class BooleanSink(
    private val state: BooleanHolder<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        state.value = checked
    }
}
