/*
 * Gives Jackson a TypeReference to Any, so JSON parses into untyped maps, lists and scalars.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

internal class ObjectTypeReference : TypeReference<Any>()
