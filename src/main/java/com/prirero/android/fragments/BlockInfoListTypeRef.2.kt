package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/**
 * Keeps List<BlockInfo<*, *>> for Jackson at runtime despite type erasure.
 */
class BlockInfoListTypeRef : TypeReference<List<BlockInfo<*, *>>>()
