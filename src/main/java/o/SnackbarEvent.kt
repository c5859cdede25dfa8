package o

import java.util.UUID

/**
 * Represents a snackbar event; identical events can be queued up since each one gets its own id.
 *
 * @param id the random id that distinguishes identical events
 * @param key the type of the event
 */
data class SnackbarEvent private constructor(val id: Long, val key: String) {
    /**
     * Keeps the upper 64 bits of a random UUID, so two events with the same key get different ids
     * and do not compare equal.
     */
    constructor(key: String) : this(UUID.randomUUID().mostSignificantBits, key)
}
