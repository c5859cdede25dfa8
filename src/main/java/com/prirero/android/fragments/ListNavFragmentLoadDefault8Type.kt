/*
 * Captures the generic type List<Map<String, Any>> as a Jackson TypeReference for conversion.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class ListNavFragmentLoadDefault8Type : TypeReference<List<Map<String, Any>>>()
