package o

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import java.util.Collections
import java.util.WeakHashMap
import mapping.BlockItem
import mapping.CardBlockItem
import mapping.CommentBlockItem
import mapping.Element
import mapping.EmptyStateBlockItem
import mapping.ImageBlockItem
import mapping.InlineElement
import mapping.ListHeaderBlockItem
import mapping.ListRowBlockItem
import mapping.SeparatorBlockItem
import mapping.TextBlockItem
import mapping.TopicBlockItem
import mapping.inlineScope
import mapping.toBlockItem

// The entries of a block list (BlocksListViewModel.state.blocks): the mapped block items, and the
// edits the list's update messages make to them.

/** The block info each entry was made from, so that an update can rebuild the entry. */
private val entrySources: MutableMap<BlockItem, BlockInfo<*, *>> = Collections.synchronizedMap(WeakHashMap())

/** This block as a list entry. */
fun BlockInfo<*, *>.asBlockEntry(): BlockItem = toBlockItem(this).also { entrySources[it] = this }

fun BlockItem.blockId(): String? = id

/** An inline block inside an entry, found by its id. */
class BlockToken(private val element: InlineElement) {
    fun id(): String? = element.id
    fun matches(target: String): Boolean = element.id == target
}

/** The entry's elements (comments, topics and cards have them; other entries have none). */
fun BlockItem.entryElements(): Sequence<Element> = when (this) {
    is CommentBlockItem -> elements
    is TopicBlockItem -> elements
    is CardBlockItem -> elements
    else -> emptySequence()
}

private fun BlockItem.withElements(elements: Sequence<Element>): BlockItem = when (this) {
    is CommentBlockItem -> copy(elements = elements)
    is TopicBlockItem -> copy(elements = elements)
    is CardBlockItem -> copy(elements = elements)
    else -> this
}

/** The inline blocks of the entry. */
fun BlockItem.tokens(): List<BlockToken> = entryElements().filterIsInstance<InlineElement>().map { BlockToken(it) }.toList()

/** The entry under another id. */
fun BlockItem.withId(id: String?): BlockItem = when (this) {
    is CommentBlockItem -> copy(id = id)
    is TopicBlockItem -> copy(id = id)
    is CardBlockItem -> copy(id = id)
    is ImageBlockItem -> copy(id = id)
    is TextBlockItem -> copy(id = id)
    is EmptyStateBlockItem -> copy(id = id)
    is ListHeaderBlockItem -> copy(id = id)
    is ListRowBlockItem -> copy(id = id)
    is SeparatorBlockItem -> copy(id = id)
    else -> this
}.also { copy -> entrySources[this]?.let { entrySources[copy] = it } }

/** The entry replaced by the block [info], kept under [id]. */
fun BlockItem.withInfo(id: String?, info: BlockInfo<*, *>): BlockItem = info.asBlockEntry().withId(id)

/** The entry with its inline block [tokenId] replaced by [info]. */
fun BlockItem.withToken(tokenId: String?, info: InlineBlockInfo): BlockItem {
    val scope = info.inlineScope() ?: return this
    return withElements(entryElements().map { if (it is InlineElement && it.id == tokenId) scope else it })
}

/** The entry rebuilt from an app script's [result], a block. */
fun BlockItem.withContent(prompt: String, result: Any): BlockItem =
    ObjectMapperFactory.getObjectMapper().convertValue(result, BlockInfo::class.java).asBlockEntry().withId(id)

/**
 * The entry with [content] and [actions] laid over its block's data ("blocks:update"); an entry
 * whose block is not known stays as it is.
 */
@Suppress("UNCHECKED_CAST")
fun BlockItem.withUpdates(target: String, content: Map<*, *>?, actions: Map<*, *>?, mapper: ObjectMapper): BlockItem {
    val info = entrySources[this] ?: return this
    val tree = mapper.convertValue(info, Map::class.java) as MutableMap<String, Any?>
    val data = (tree["data"] as? Map<String, Any?>)?.toMutableMap() ?: LinkedHashMap()
    if (content != null) {
        val merged = (data["content"] as? Map<String, Any?>)?.toMutableMap() ?: LinkedHashMap()
        content.forEach { (key, value) -> merged[key.toString()] = value }
        data["content"] = merged
    }
    if (actions != null) {
        val merged = (data["actions"] as? Map<String, Any?>)?.toMutableMap() ?: LinkedHashMap()
        actions.forEach { (key, value) -> merged[key.toString()] = value }
        data["actions"] = merged
    }
    tree["data"] = data
    return mapper.convertValue(tree, BlockInfo::class.java).asBlockEntry().withId(id)
}
