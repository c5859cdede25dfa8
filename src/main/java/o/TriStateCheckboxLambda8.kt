/*
 * Stores a float as the state's end offset, then signals the change.
 */
package o

import kotlin.jvm.internal.Lambda

object TriStateCheckboxLambda8 : Lambda<Unit>(2), Function2<CheckboxState, Float, Unit> {
    override fun invoke(state: CheckboxState, value: Float) {
        state.endOffset = value
        state.changed = true
        // The flag is set before the callback, so the callback sees changed as true.
        state.onChangedCallback()?.invoke()
    }
}
