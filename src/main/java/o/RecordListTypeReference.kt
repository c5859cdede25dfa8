/*
 * Type token letting Jackson build a list of string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class RecordListTypeReference : TypeReference<List<Map<String, Any>>>()
