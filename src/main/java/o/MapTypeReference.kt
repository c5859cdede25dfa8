/*
 * Gives Jackson the full Map<String, Any?> type for decoding string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference : TypeReference<Map<String, Any?>>()
