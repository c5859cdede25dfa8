/*
 * Jackson type token for parsing JSON into a list of string-keyed maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReferenceTwo : TypeReference<List<Map<String, Any>>>()
