package o

import java.util.UUID

// Each instance gets a random id.
abstract class UniqueId {
    /**
     * Set once per instance, when it is constructed, from the upper 64 bits of a random UUID.
     */
    val id = UUID.randomUUID().mostSignificantBits
}
