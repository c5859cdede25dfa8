/*
 * Supplies Jackson with the full generic type needed to deserialize a list of BlockInfo.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeRef : TypeReference<List<BlockInfo<*, *>>>()
