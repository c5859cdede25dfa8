/*
 * Holds two one-shot flags that setAll sets together. Each consume call reads its flag and clears
 * it atomically, so only one caller sees a given true.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean

object PendingFlags : FlagConsumer {
    private val pendingFirst = AtomicBoolean(false)
    private val pendingSecond = AtomicBoolean(false)

    @JvmStatic
    fun setAll(value: Boolean) {
        pendingFirst.set(value)
        pendingSecond.set(value)
    }

    override fun consumeFirst(): Boolean = pendingFirst.getAndSet(false)

    @JvmStatic
    fun consumeSecond(): Boolean = pendingSecond.getAndSet(false)
}
