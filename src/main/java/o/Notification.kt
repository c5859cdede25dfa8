/*
 * Holds a type and data map; each instance gets a random UUID id, so equal contents still compare
 * unequal.
 */
package o

import java.util.UUID

data class Notification private constructor(
        val type: String,
        val data: Map<String, Any>,
        private val id: String
) {
    constructor(type: String, data: Map<String, Any>) : this(type, data, UUID.randomUUID().toString())
}
