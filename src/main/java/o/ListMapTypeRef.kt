/*
 * Jackson type token that keeps the list of string-keyed maps type available at run time.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ListMapTypeRef : TypeReference<List<Map<String, Any>>>() {}
