/*
 * Type reference for Jackson, fixing the target type as Map<String, Any?>.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ValueMapTypeReference : TypeReference<Map<String, Any?>>()
