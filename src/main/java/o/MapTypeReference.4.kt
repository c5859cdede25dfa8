package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Subclassing keeps Map<String, String> type arguments available to Jackson at runtime.
 */
class MapTypeReference : TypeReference<Map<String, String>>()
