package o

/**
 * Supplies a listener whose onEvent receives event notifications.
 */
interface HoverStateProvider {
    fun listener(): Listener

    interface Listener {
        fun onEvent()
    }
}
