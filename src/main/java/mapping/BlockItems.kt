package mapping

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.Action

/**
 * One block of a block list as the Compose feed shows it (made from a BlockInfo by toBlockItem):
 * its id, the block theme it names, and what the block type adds.
 */
abstract class BlockItem(open val id: String?, open val theme: String?) {

    /** The key the feed list keeps the item under: its block id. */
    fun key(): Any? = id
}

/** Items of block types the feed has no item for. */
object BlockItemDefaults {
    @JvmField
    val EMPTY: BlockItem = object : BlockItem(null, null) {}
}

data class CommentBlockItem(
    override val id: String?,
    val elements: Sequence<Element>,
    override val theme: String?,
    val blockAction: AppScriptInfo?
) : BlockItem(id, theme)

data class TopicBlockItem(
    override val id: String?,
    val elements: Sequence<Element>,
    override val theme: String?,
    val blockAction: AppScriptInfo?
) : BlockItem(id, theme)

data class CardBlockItem(
    override val id: String?,
    val elements: Sequence<Element>,
    override val theme: String?,
    val cardAction: AppScriptInfo?
) : BlockItem(id, theme)

data class ImageBlockItem(
    override val id: String?,
    override val theme: String?,
    val imageUrl: String?,
    val contentDescription: String?,
    val title: String?,
    val actions: List<Action>?
) : BlockItem(id, theme)

data class TextBlockItem(
    override val id: String?,
    override val theme: String?,
    val bodyText: String?,
    val subtitleText: String?,
    val titleImageUri: String?,
    val leftImageUri: String?,
    val rightImageUri: String?,
    val actions: List<Action>?
) : BlockItem(id, theme)

data class EmptyStateBlockItem(
    override val id: String?,
    override val theme: String?,
    val imageUrl: String?,
    val title: String?,
    val action: AppScriptInfo?
) : BlockItem(id, theme)

data class ListHeaderBlockItem(
    override val id: String?,
    override val theme: String?,
    val title: String?,
    val subtitle: String?,
    val action: AppScriptInfo?
) : BlockItem(id, theme)

data class ListRowBlockItem(
    override val id: String?,
    override val theme: String?
) : BlockItem(id, theme)

data class SeparatorBlockItem(
    override val id: String?,
    override val theme: String?
) : BlockItem(id, theme)
