package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * A Jackson type token, so readValue yields Map<String, Any>.
 */
class MapTypeReference : TypeReference<Map<String, Any>>()
