/*
 * TypeReference subclass keeping List<Map<String, Any>> visible to Jackson despite erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeRefFive : TypeReference<List<Map<String, Any>>>()
