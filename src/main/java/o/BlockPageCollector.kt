/*
 * Turns each emitted batch of block infos into page blocks and stores them as the loader's current
 * page. Depending on the append flag, the new blocks either replace the current page's blocks or
 * are added after them. The next-page value is then taken from the batch's last element.
 */
package o

import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector

internal class BlockPageCollector(
    private val loader: BlockPagesLoader,
    private val append: Boolean,
) : FlowCollector<List<BlockInfo<*, *>>> {
    override suspend fun emit(value: List<BlockInfo<*, *>>) {
        // Marks the loader as loading before the page is rebuilt.
        loader.loading.set(true)
        val blocks = value.map { BlockMapper.toPageBlock(it) }
        val pageHolder = loader.holder
        val page = when (append) {
            true -> {
                val current = pageHolder.currentPage()
                val calculated: MutableList<PageBlock<*>> = mutableListOf()
                // A null block list on the current page counts as empty, so the first append
                // yields just the new blocks.
                calculated += current.blocks ?: emptyList()
                calculated += blocks
                current.copy(calculated, null, false, false)
            }

            false -> {
                pageHolder.currentPage().copy(blocks, null, false, false)
            }
        }
        loader.setPage(page)
        // An empty batch sets the next page to null.
        loader.setNextPage(value.lastOrNull()?.nextPage)
    }
}
