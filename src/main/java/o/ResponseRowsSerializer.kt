/*
 * Turns the "response" entry of a decoded map into a JSON string through the repository's shared
 * mapper, normalizing list content first.
 */
package o

import app.EventRepository

class ResponseRowsSerializer(private val map: Map<*, *>?, private val utf: EventRepository) {

    suspend operator fun invoke(): String? {
        // Serializes the "response" entry, normalizing its "rows" list or the list itself.
        return map?.let { originalResponse ->
            originalResponse["response"]?.let { responseValue ->
                var result: Any? = responseValue
                // A map with a "rows" list is replaced by only the normalized rows, so its other
                // keys are dropped; a map without one, or any non-list value, is written
                // unchanged. A missing map or null "response" gives null.
                when (responseValue) {
                    is Map<*, *> -> {
                        val rows = responseValue["rows"]
                        if (rows is List<*>) {
                            result = utf.normalizeList(rows)
                        }
                    }
                    is List<*> -> {
                        result = utf.normalizeList(responseValue)
                    }
                    else -> {}
                }
                EventRepository.jsonMapper().writeValueAsString(result)
            }
        }
    }
}
