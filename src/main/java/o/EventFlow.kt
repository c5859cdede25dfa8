package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class EventFlow<T : Any> private constructor(initialValue: T?) {

    // The counter makes every new value a distinct state, so equal values are still emitted.
    private val state = MutableStateFlow(Int.MIN_VALUE to initialValue)

    @JvmField
    val events: Flow<T> = NonNullFlow(state)

    /**
     * Starts with a null value, which the wrapping flow skips, so collectors only receive values
     * given to send.
     */
    constructor(ignored: Byte) : this(null)

    constructor() : this(0.toByte())

    fun send(value: T) {
        // Each send raises the counter, so sending an equal value still produces a new state and
        // reaches collectors.
        state.value = (state.value.first + 1) to value
    }
}
