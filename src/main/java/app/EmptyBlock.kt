/*
 * Models a Block with no child items, because it passes an empty sequence to Block. It keeps an id
 * and a theme, plus an optional image URL, title and action, and equality, hashing and toString
 * cover all five.
 */
package app

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import kotlin.sequences.emptySequence

class EmptyBlock(
    id: String,
    theme: JsonNode,
    imageUrl: String?,
    title: String?,
    action: AppScriptInfo?
) : Block(id, emptySequence(), theme) {

    /**
     * Passed to Block and also kept here; id() and theme() read these private copies.
     */
    private val id = id

    private val theme = theme

    private val imageUrl = imageUrl

    private val title = title

    private val action = action

    override fun id(): String {
        return id
    }


    override fun theme(): JsonNode {
        return theme
    }

    fun imageUrl(): String? {
        return imageUrl
    }

    fun title(): String? {
        return title
    }

    fun action(): AppScriptInfo? {
        return action
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only another EmptyBlock can be equal, even when a different Block has the same id and
        // theme.
        if (other !is EmptyBlock) {
            return false
        }
        if (id() != other.id()) {
            return false
        }
        if (theme() != other.theme()) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        if (title != other.title) {
            return false
        }
        return action == other.action
    }

    override fun hashCode(): Int {
        var result = id().hashCode()
        result = result * 31 + theme().hashCode()
        // A null field adds 0. With all three optional fields null, the result is (id hash × 31 +
        // theme hash) × 29791, which wraps on Int overflow.
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmptyBlock(id=${id()}, theme=${theme()}, imageUrl=$imageUrl, title=$title, action=$action)"
    }
}
