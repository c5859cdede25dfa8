/*
 * Jackson type token for a string-keyed map of arbitrary values.
 */
package api

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference : TypeReference<Map<String, Any?>>()
