/*
 * Type token that lets Jackson deserialize JSON into a list of string-keyed maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeRef : TypeReference<List<Map<String, Any>>>()
