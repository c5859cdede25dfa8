/*
 * An identical Jackson type token for a list of string-keyed maps, used as its own class.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ListMapTypeRef2 : TypeReference<List<Map<String, Any>>>() {}
