/*
 * Jackson type token for List<BlockInfo<*,*>>, the same as BlockInfoListReference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListReference2() : TypeReference<List<BlockInfo<*,*>>>(){

}
