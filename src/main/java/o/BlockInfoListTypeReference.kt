/*
 * Captures List<BlockInfo<*, *>> as a runtime type for Jackson reading and conversion calls.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeReference : TypeReference<List<BlockInfo<*, *>>>()
