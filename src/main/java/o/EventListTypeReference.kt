/*
 * Captures the generic type of a list of string-keyed maps for Jackson.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class EventListTypeReference : TypeReference<List<Map<String, Any>>>()
