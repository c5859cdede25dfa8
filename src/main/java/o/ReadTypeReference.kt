/*
 * Names the Jackson type for a JSON list of string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

typealias ReadTypeReference = TypeReference<List<Map<String, Any>>>
