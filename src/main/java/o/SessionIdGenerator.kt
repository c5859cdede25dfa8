package o

import java.util.UUID

/** New random ids for analytics reports. */
object SessionIdGenerator {
    @JvmStatic
    fun newId(): String = UUID.randomUUID().toString()
}
