package o

/**
 * Pairs wall-clock millis with a monotonic nanoTime reading.
 */
data class Time(@JvmField val timestamp: Long, @JvmField val nanoTime: Long) {

    /**
     * Always uses current time.
     */
    constructor() : this(System.currentTimeMillis(), System.nanoTime())
}
