/*
 * Captures the generic type List<Map<String, Any>> so Jackson keeps it at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class ListOfMapsType : TypeReference<List<Map<String, Any>>>()
