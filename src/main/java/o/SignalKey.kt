/*
 * Signal item kinds; each instance gets a random id from a UUID's upper bits.
 */
package o

import java.util.UUID

sealed class SignalKey(val id: Long) {
    constructor() : this(UUID.randomUUID().mostSignificantBits)

    data class JsData(val js: String) : SignalKey()
    data class UrlData(val url: String) : SignalKey()
    object Refresh : SignalKey()
    object Heartbeat : SignalKey()
}
