package app

/** Time left until something expires. */
interface Countdown {
    fun remainingMillis(): Long
    fun remainingNanos(): Long
}

/** Something that expires at a wall-clock time (ms). */
interface ExpiringStatus {
    val expiresAt: Long
}
