/*
 * Edits a comment feed block without changing it in place: each edit copies the item sequence into
 * a mutable list, changes it, and wraps the result in a new block through rebuild. Items are
 * located by matchesId, and only the first match is changed. An edit that does not apply returns
 * the same instance.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent

data class CommentBlock(
  override val id: String,
  override val data: Sequence<FeedItem>,
  override val theme: JsonNode,
  val blockAction: AppScriptInfo?
) : FeedBlock(id, data, theme) {

  override fun withItem(elementId: String, update: Any): FeedBlock {
    // An id that is already present makes this a no-op, so the same item is never inserted twice.
    val itemExists = data.any { it.matchesId(elementId) }
    if (itemExists) {
      return this
    }

    // Only an InlineBlockInfo update produces an item, which is appended at the end; any other
    // update leaves the block unchanged.
    val insert = (update as? InlineBlockInfo)?.let { FeedItemFactory.fromInlineBlock(it) } ?: return this
    return data
      .toMutableList()
      .apply { add(insert) }
      .asSequence()
      .let(::rebuild)
  }

  override fun withContent(elementId: String, content: Any?, actions: Any?, mapper: ObjectMapper): FeedBlock {
    if (id != elementId) {
      // Items are carried over unchanged.
      return data.map { item ->
        item.id == elementId
        item
      }.let(::rebuild)
    }

    // Content that fails to convert becomes null and the edit goes on, but actions that fail to
    // convert return the block unchanged.
    val value = content?.let { runCatching { mapper.convertValue(it, CommentContentType()) }.getOrNull() }
    val blockData = runCatching { mapper.convertValue(mapOf("actions" to actions), MultipleActionBlockType()) }
      .getOrNull()
      ?: return this
    val newItems = FeedItemFactory.fromActions(value, blockData.actions)
    // Items are replaced by runtime class. If the new items have two classes, every existing item
    // of either class is removed, and the new items go after the rest.
    val updateTypes = newItems.map { it::class.java }

    return data
      .toMutableList()
      .apply { removeAll { updateTypes.contains(it::class.java) } }
      .apply { addAll(newItems) }
      .asSequence()
      .let(::rebuild)
  }

  override fun withoutItem(elementId: String): FeedBlock {
    val index = data.indexOfFirst { it.matchesId(elementId) }
    if (index < 0) {
      return this
    }

    return data
      .toMutableList()
      .apply {
        // A null result drops the item from the block.
        val updated = data.elementAt(index).withElement(elementId)
        // An index of -1 from indexOfFirst was already handled above, so the index here is always
        // valid.
        if (updated != null) set(index, updated) else removeAt(index)
      }
      .asSequence()
      .let(::rebuild)
  }

  override fun withUpdate(elementId: String, updates: Any): FeedBlock {
    val index = data.indexOfFirst { it.matchesId(elementId) }
    return if (index >= 0) {
      data
        .toMutableList()
        .apply { set(index, data.elementAt(index).withValue(updates, elementId)) }
        .asSequence()
        .let(::rebuild)
    } else {
      this
    }
  }

  /**
   * copy keeps id, theme and blockAction as they are.
   */
  private fun rebuild(elements: Sequence<FeedItem>): CommentBlock = copy(data = elements)

  private class CommentContentType : TypeReference<CommentContent>()
  private class MultipleActionBlockType : TypeReference<MultipleActionBlockData<CommentContent>>()
}
