package o

/** Hands values to its listener; the delivery tasks call it on whatever thread runs them. */
class ValueDispatcher(val listener: Listener) {
    fun interface Listener {
        fun onValue(value: Any?)
    }
}
