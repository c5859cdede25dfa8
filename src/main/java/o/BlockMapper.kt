package o

import com.prirero.android.models.block.BlockInfo
import mapping.BlockItem

/** A block of a loaded page: the list entry made from its BlockInfo. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias PageBlock<T> = BlockItem

/** Turns the block infos of a loaded page into list entries. */
object BlockMapper {
    fun toPageBlock(info: BlockInfo<*, *>): PageBlock<*> = info.asBlockEntry()
}
