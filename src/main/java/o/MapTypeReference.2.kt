package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Subclassing keeps the Map<String, Any?> argument readable at runtime for Jackson.
 */
class MapTypeReference : TypeReference<Map<String, Any?>>()
