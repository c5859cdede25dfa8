package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson TypeReference subclass capturing the target type for deserialization.
 */
class Load14TypeReference<T> : TypeReference<T>()
