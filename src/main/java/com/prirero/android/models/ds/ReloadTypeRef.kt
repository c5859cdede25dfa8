/*
 * Jackson type token for Any?; the default decoding target in decodeAndEmit.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class ReloadTypeRef: TypeReference<Any?>()
