/*
 * Anonymous-subclass type token for deserializing a JSON array of objects.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any>>>()
