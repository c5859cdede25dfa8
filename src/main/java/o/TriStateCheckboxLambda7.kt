/*
 * Stores a float as the state's start offset, then signals the change.
 */
package o

import kotlin.jvm.internal.Lambda

object TriStateCheckboxLambda7 : Lambda<Unit>(2), Function2<CheckboxState, Float, Unit> {
    override fun invoke(state: CheckboxState, value: Float) {
        state.startOffset = value
        state.changed = true
        // The callback runs only when one is set; otherwise only the flag records the change.
        state.onChangedCallback()?.invoke()
    }
}
