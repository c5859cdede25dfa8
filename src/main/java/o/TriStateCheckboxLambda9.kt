/*
 * Stores a float as the state's center offset, then signals the change.
 */
package o

import kotlin.jvm.internal.Lambda

object TriStateCheckboxLambda9 : Lambda<Unit>(2), Function2<CheckboxState, Float, Unit> {
    override fun invoke(state: CheckboxState, value: Float) {
        state.centerOffset = value
        state.changed = true
        // With no callback set, the safe call skips notification and the change is only flagged.
        state.onChangedCallback()?.invoke()
    }
}
