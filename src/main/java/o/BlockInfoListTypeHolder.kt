/*
 * Holds the full generic type List<BlockInfo<*, *>> so Jackson can deserialize into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeHolder : TypeReference<List<BlockInfo<*, *>>>()
