package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

/**
 * TypeReferences for json parsing
 */
class MapListTypeReferenceOne : TypeReference<List<Map<String, Any>>>()
