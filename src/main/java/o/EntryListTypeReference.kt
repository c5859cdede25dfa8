/*
 * Subclassing keeps the list-of-maps generic type visible to Jackson at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class EntryListTypeReference : TypeReference<List<Map<String, Any>>>()
