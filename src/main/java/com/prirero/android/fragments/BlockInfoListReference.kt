/*
 * Jackson type token that keeps the List<BlockInfo<*,*>> generic type at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListReference() : TypeReference<List<BlockInfo<*,*>>>(){

}
