/*
 * Captures the generic list-of-string-keyed-maps type for Jackson to deserialize into.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

internal class MapListTypeReference : TypeReference<List<Map<String, Any?>>>()
