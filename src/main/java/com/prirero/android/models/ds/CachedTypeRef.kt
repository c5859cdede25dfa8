/*
 * Jackson type token capturing Any?; loadFirstOrEmit decodes cached rows with it.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class CachedTypeRef : TypeReference<Any?>()
