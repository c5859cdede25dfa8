/*
 * Sleeps the current thread and reports whether the sleep was cut short. On interruption, it takes
 * a class name and a method name decoded from the byte table, invokes that static method by
 * reflection to get a Thread, and interrupts that thread.
 */
package o

internal object ThreadSleeper {

    private var encodedStrings: ByteArray? = byteArrayOf(
        116, 80, -18, -36, 16, -5, -2, -15, 7, 4, -34, 18, 8, -15, -6, 1, -11, 19, -23, -53,
        60, -13, 11, -9, -59, 36, 18, 8, -15, -6, 1
    )

    @JvmField
    val SEED = 48

    /**
     * Returns true when interrupted, even if the interrupt fails with a SecurityException. Returns
     * false after a full sleep, or when a negative duration makes Thread.sleep throw
     * IllegalArgumentException.
     */
    fun sleepSafely(millis: Long): Boolean {
        return try {
            Thread.sleep(millis)
            false
        } catch (interruption: InterruptedException) {
            // Set the interrupted state again after catching the interruption
            val thread = try {
                val data = encodedStrings!!
                val classNameOut = arrayOfNulls<Any>(1)
                decodeString((data[15] - 1).toByte().toShort(), data[15], data[22], classNameOut)
                val threadClass = Class.forName(classNameOut[0] as String)
                val key = data[15]
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeString(key.toShort(), (key - 1).toByte(), (-key).toByte(), methodNameOut)
                threadClass.getMethod(methodNameOut[0] as String).invoke(null) as Thread
            } catch (e: Throwable) {
                try {
                    // The cause is unwrapped so that a SecurityException thrown inside the invoked
                    // method is caught like a direct one. Any other failure propagates to the
                    // caller.
                    throw e.cause ?: e
                } catch (security: SecurityException) {
                    internalLogger().warn("Thread was unable to set its own interrupted state", security)
                    return true
                }
            }
            try {
                thread.interrupt()
                true
            } catch (security: SecurityException) {
                internalLogger().warn("Thread was unable to set its own interrupted state", security)
                true
            }
        } catch (illegalArgument: IllegalArgumentException) {
            internalLogger().error("Thread tried to sleep for a negative amount of time", illegalArgument)
            false
        }
    }

    // Decodes one string from the encoded table into out[0]
    private fun decodeString(seed: Short, lengthKey: Byte, indexKey: Byte, out: Array<Any?>) {
        // The output has lengthKey * 3 + 13 bytes, so a lengthKey of 2 gives 19. Because index is
        // incremented before each read, table reads start at indexKey + 5. Each following byte is
        // the previous value plus the table byte plus 2.
        var index = indexKey + 4
        val length = lengthKey * 3 + 13
        var value = 106 - seed * 7
        val data = encodedStrings
        val buffer = ByteArray(length)
        val last = length - 1
        var position = 0
        if (data == null) {
            value = index + last + 2
        }
        while (true) {
            buffer[position] = value.toByte()
            index++
            val next = position + 1
            if (position == last) {
                out[0] = java.lang.String(buffer, 0)
                return
            }
            val delta = data!![index]
            position = next
            value = value + delta + 2
        }
    }
}
