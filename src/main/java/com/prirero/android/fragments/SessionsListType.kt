/*
 * A Jackson type reference that keeps the generic type List<Map<String, Any?>>.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class SessionsListType : TypeReference<List<Map<String, Any?>>>()
