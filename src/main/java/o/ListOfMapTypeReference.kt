/*
 * Type token for decoding JSON into a list of string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class ListOfMapTypeReference : TypeReference<List<Map<String, *>>>()
