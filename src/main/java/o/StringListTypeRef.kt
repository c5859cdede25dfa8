/*
 * TypeReference subclass preserving List<String> for Jackson despite generic type erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringListTypeRef : TypeReference<List<String>>()
