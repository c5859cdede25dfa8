/*
 * Subclassing TypeReference lets Jackson see the full list-of-maps generic type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class ListMapTypeReference: TypeReference<List<Map<String,Any?>>>()
