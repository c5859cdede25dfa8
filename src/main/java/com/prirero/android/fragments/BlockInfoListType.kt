/*
 * Captures the generic type List<BlockInfo<*, *>> so Jackson can deserialize JSON into that list.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListType : TypeReference<List<BlockInfo<*, *>>>()
