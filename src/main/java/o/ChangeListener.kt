/*
 * Contract for callbacks told of an enabled-state change and of a reset.
 */
package o

interface ChangeListener {
    fun onEnabledChanged(enabled: Boolean)
    fun reset()
}
