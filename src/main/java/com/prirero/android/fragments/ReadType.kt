/*
 * Gives Jackson the runtime generic type list of string-keyed maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class ReadType : TypeReference<List<Map<String, Any?>>>() {
}
