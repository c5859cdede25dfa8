/*
 * Keeps List<Map<String, Any>> available to Jackson by capturing it in a subclass.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeRefTwo : TypeReference<List<Map<String, Any>>>()
