/*
 * Holds an image block: an id, a JSON theme, and an optional image URL, content description, title
 * and actions. The superclass gets the id, an empty sequence and the theme. toString, hashCode and
 * equals all cover the same six properties, so blocks with equal fields compare equal and hash
 * alike.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action

public data class ImageBlock public constructor(
    public override val id: String,
    public override val theme: JsonNode,
    public val imageUrl: String?,
    public val contentDescription: String?,
    public val title: String?,
    public val actions: List<Action>?,
) : Block(id, emptySequence(), theme) {
    /**
     * Fields print in declaration order; a null field prints as "null".
     */
    public override fun toString(): String {
        return "ImageBlock(id=" + this@ImageBlock.id +
            ", theme=" + this@ImageBlock.theme + ", imageUrl=" + this@ImageBlock.imageUrl +
            ", contentDescription=" + this@ImageBlock.contentDescription + ", title=" +
            this@ImageBlock.title + ", actions=" + this@ImageBlock.actions + ")"
    }

    /**
     * Folds the six properties in order with the multiply-by-31 scheme, counting a null optional
     * field as 0; with all four optional fields null the result is 31^4 * (31 * id.hashCode() +
     * theme.hashCode()).
     */
    public override fun hashCode(): Int {
        var ratingState: Int = this@ImageBlock.id.hashCode()
        ratingState = 31 * ratingState + this@ImageBlock.theme.hashCode()
        ratingState = 31 * ratingState + (this@ImageBlock.imageUrl?.hashCode() ?: 0)
        ratingState = 31 * ratingState + (this@ImageBlock.contentDescription?.hashCode() ?: 0)
        ratingState = 31 * ratingState + (this@ImageBlock.title?.hashCode() ?: 0)
        ratingState = 31 * ratingState + (this@ImageBlock.actions?.hashCode() ?: 0)
        return ratingState
    }

    /**
     * Returns false at the first property that differs; theme uses JsonNode's own equals, and
     * actions compare as lists, element by element.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ImageBlock) {
            return false
        }
        if (this@ImageBlock.id != other.id) {
            return false
        }
        if (this@ImageBlock.theme != other.theme) {
            return false
        }
        if (this@ImageBlock.imageUrl != other.imageUrl) {
            return false
        }
        if (this@ImageBlock.contentDescription != other.contentDescription) {
            return false
        }
        if (this@ImageBlock.title != other.title) {
            return false
        }
        if (this@ImageBlock.actions != other.actions) {
            return false
        }
        return true
    }
}
