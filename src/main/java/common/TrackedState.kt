/*
 * Holds a current and a previous value of S as observable state, both starting at the initial
 * state, plus a dirty flag that starts as false.
 */
package common

class TrackedState<S>(initialState: S) {
    @JvmField
    val current = UiStates.mutableStateOf(initialState, null)

    @JvmField
    val previous = UiStates.mutableStateOf(initialState, null)

    @JvmField
    internal val dirty = UiStates.mutableStateOf(false, null)
}
