package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/**
 * Subclassing TypeReference keeps the generic block type for Jackson at runtime.
 */
class LoadedBlockRef : TypeReference<BlockInfo<*, *>>()

class LoadedBlockListRef : TypeReference<List<BlockInfo<*, *>>>()
