/*
 * Models a block token holding a sequence of child tokens and changes it only by building copies.
 * contains checks the block and then its children, locate rebuilds the child list with the
 * matching child replaced by that child's own locate result, and update rebuilds the child list
 * according to the kind of value passed. No method mutates data; each change returns a new
 * instance through copy.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.feed.InlineBlockInfo

data class InlineBlock(
        val data: Sequence<Token>,
        override val id: String,
        override val action: AppScriptInfo?
) : Token(id, action) {
    override fun contains(id: String): Boolean {
        if (super.contains(id)) return true
        return data.find { it.contains(id) } != null
    }

    override fun locate(id: String): Token? {
        // When the block itself has the id it returns null, which an enclosing InlineBlock's
        // locate drops through filterNotNull.
        if (this.id == id) return null
        val index = data.indexOfFirst { it.contains(id) }
        if (index < 0)
            return super.locate(id)
        val list = mutableListOf<Token?>()
        list.addAll(data)
        // Only the first child containing the id is replaced; if that child's locate returns null,
        // filterNotNull removes it from the copy.
        list[index] = data.elementAt(index).locate(id)
        return copy(data = list.filterNotNull().asSequence())
    }

    override fun update(value: Any, id: String): Token {
        // A map with a non-null label goes to the first child containing the id; if no child does,
        // the copy keeps the same children.
        if (value is Map<*, *> && value["label"] != null) {
            val list = data.toMutableList()
            val token = list.find {
                it.contains(id)
            }
            if (token != null)
                list[list.indexOf(token)] = token.update(value, id)
            return copy(data = list.asSequence())
        }
        if (value is InlineBlockInfo) {
            val list = data.toMutableList()
            // All ObjectScope children give way to the one built from the info; if the factory
            // returns null they are removed and nothing is added.
            list.removeAll { it is ObjectScope }
            val scope = InlineBlockFactory.create(value)
            if (scope != null) list.add(scope)
            return copy(data = list.asSequence())
        }
        // Anything else is expected to be convertible to a list of inline blocks
        val info = runCatching {
            ObjectMapperProvider.mapper().convertValue(value, object : TypeReference<List<InlineBlockInfo>>() {})
        }.getOrNull() ?: emptyList()
        val list = data.toMutableList()
        list.removeAll { it is ObjectScope }
        list.removeAll { it is InlineBlock }
        val scopes = info.mapNotNull {
            InlineBlockFactory.create(it)
        }
        list.addAll(scopes)
        return copy(data = list.asSequence())
    }
}
