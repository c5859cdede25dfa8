package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Captures the Map<String, Any?> type so that Jackson's convertValue returns a string-keyed map.
 */
class UserMapTypeReference : TypeReference<Map<String, Any?>>()
