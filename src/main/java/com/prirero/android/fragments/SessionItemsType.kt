/*
 * Captures List<Map<String, Any?>> as a Jackson type reference despite type erasure.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class SessionItemsType : TypeReference<List<Map<String, Any?>>>()
