/*
 * Holds the settings of one tag item: an id, an optional label, color, action and JSON text color,
 * and a selected flag. All of them are private and fixed at construction. Equality and hashing use
 * every field, including the id, so two configs with the same contents but different ids are not
 * equal.
 */
package common

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

class TagItemConfig private constructor(
    private val id: String,
    private val tagLabel: String?,
    private val color: String?,
    private val selected: Boolean,
    private val action: AppScriptInfo?,
    private val textColor: JsonNode?
) {
    /**
     * Each instance made with no arguments gets a fresh random UUID and all other fields empty or
     * false, so two such instances differ by id.
     */
    constructor() : this(UUID.randomUUID().toString(), null, null, false, null, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagItemConfig) return false

        if (id != other.id) return false
        if (tagLabel != other.tagLabel) return false
        if (color != other.color) return false
        if (selected != other.selected) return false
        if (action != other.action) return false
        if (textColor != other.textColor) return false

        return true
    }

    /**
     * Combines the same six fields that equals compares, using the multiply-by-31 pattern. A null
     * field counts as 0, and selected counts as 1 or 0, so equal configs give equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (tagLabel?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TagItemConfig(id=$id, tagLabel=$tagLabel, color=$color, selected=$selected, action=$action, textColor=$textColor)"
    }
}
