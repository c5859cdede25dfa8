/*
 * Models a topic block that is never modified in place: every update, topic refresh or removal
 * either returns the same instance when nothing applies or builds a new TopicBlock through
 * withData with the other properties unchanged. Elements are held as a Sequence, so each change
 * first copies them into a mutable list, edits that list and wraps it again. Equality and hashing
 * compare the elements as lists.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.TopicContent

class TopicBlock(
    override val id: String,
    override val data: Sequence<BlockElement>,
    override val theme: JsonNode,
    val blockAction: AppScriptInfo?
) : Block(id, data, theme) {

    override fun update(elementId: String, update: Any): Block {
        // Appending happens only when no element matches elementId.
        val elementExists = data.any { it.matches(elementId) }
        if (elementExists) {
            // an element with this id is already present, so nothing is appended
            return this
        }
        // Only an InlineBlockInfo can yield a new scope; any other update type, or a null scope,
        // leaves the block unchanged.
        val scope = if (update is InlineBlockInfo) TopicBlockMapper.scopeOf(update) else null
        return scope?.let { newScope ->
            val newData = data.toMutableList()
            newData += newScope
            withData(newData.asSequence())
        } ?: this
    }

    override fun updateTopic(
        elementId: String,
        topicContent: Any?,
        actions: Any?,
        mapper: ObjectMapper
    ): Block {
        return if (id == elementId) {
            val updatedTopicContent = runCatching {
                // A null topicContent makes the non-null assertion throw, runCatching catches it,
                // and the content becomes null instead of aborting.
                mapper.convertValue(topicContent!!, object : TypeReference<TopicContent>() {})
            }.getOrNull()
            val updateBlockData = runCatching {
                mapper.convertValue(
                    mapOf("actions" to actions),
                    object : TypeReference<MultipleActionBlockData<TopicContent>>() {}
                )
            }.getOrNull() ?: return this
            val updateData = TopicBlockMapper.toElements(updatedTopicContent, updateBlockData.actions)
            val updateGroups = updateData.map { it::class.java }
            val newData = data.toMutableList()
            // Replacement is by runtime class: every existing element whose class appears in
            // updateData is dropped, then the new elements go to the end, so if updateData holds
            // an element of class X, all old X elements are removed and their position is lost.
            newData.removeAll { updateGroups.contains(it::class.java) }
            newData += updateData
            withData(newData.asSequence())
        } else {
            withData(data.map { scope ->
                val scopeId = scope.id
                if (scopeId == elementId) {
                    // a scoped element with the block's id is left as it is
                }
                scope
            })
        }
    }

    override fun updateElement(elementId: String, updates: Any): Block {
        // Only the first matching element is updated; the element itself applies the change.
        val idx = data.indexOfFirst { it.matches(elementId) }
        if (idx < 0) {
            return this
        }
        val newData = data.toMutableList()
        val scope = data.elementAt(idx)
        newData[idx] = scope.update(updates, elementId)
        return withData(newData.asSequence())
    }

    override fun removeElement(elementId: String): Block {
        val idx = data.indexOfFirst { it.matches(elementId) }
        if (idx < 0) {
            return this
        }
        val newData = data.toMutableList()
        // A null result from remove means the whole element goes; otherwise the returned element
        // takes its place.
        val removed = data.elementAt(idx).remove(elementId)
        if (removed != null) {
            newData[idx] = removed
        } else {
            newData.removeAt(idx)
        }
        return withData(newData.asSequence())
    }

    private fun withData(data: Sequence<BlockElement>): TopicBlock {
        return TopicBlock(id, data, theme, blockAction)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicBlock) return false
        if (id != other.id) return false
        // Both sides are copied to lists so elements are compared by content; hashCode hashes the
        // same list form so equal blocks hash alike.
        if (data.toList() != other.data.toList()) return false
        if (theme != other.theme) return false
        return blockAction == other.blockAction
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + data.toList().hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + (blockAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TopicBlock(id=$id, data=$data, theme=$theme, blockAction=$blockAction)"
    }
}
