/*
 * Type token for List<BlockInfo<*, *>>, keeping the generic arguments available to Jackson.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeToken : TypeReference<List<BlockInfo<*, *>>>()
