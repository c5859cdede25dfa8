/*
 * Extends TypeReference so Jackson can recover Map<String, Any?> despite erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class MapTypeTokenD : TypeReference<Map<String, Any?>>()
