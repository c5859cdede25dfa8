/*
 * Jackson type token for reading values as Map<String, String>.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringMapTypeReference internal constructor() :
    TypeReference<Map<String, String>>()
