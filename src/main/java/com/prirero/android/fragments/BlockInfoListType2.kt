/*
 * Lets Jackson deserialize JSON into List<BlockInfo<*, *>> by keeping the generic type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListType2 : TypeReference<List<BlockInfo<*, *>>>()
