/*
 * Type token that preserves List<Map<String, Any>> despite generic erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ObjectListTypeReference : TypeReference<List<Map<String, Any>>>()
