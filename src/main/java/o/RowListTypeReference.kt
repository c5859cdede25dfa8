/*
 * Captures the full list-of-maps generic type for Jackson's readValue.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class RowListTypeReference : TypeReference<List<Map<String, Any>>>()
