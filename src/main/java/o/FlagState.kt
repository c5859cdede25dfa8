/*
 * Holds one process-wide boolean, false until setFlag changes it, usable from any thread.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean

object FlagState {
    private val flag = AtomicBoolean(false)

    @JvmStatic
    fun isSet(): Boolean {
        return flag.get()
    }

    @JvmStatic
    fun setFlag(value: Boolean) {
        flag.set(value)
    }
}
