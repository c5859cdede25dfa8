/*
 * Read-only text settings over a base config that holds the margin. Equality, hashing and text
 * output are written out over all six properties, the private style included.
 */
package o

import model.LayoutConfig as BaseConfig
import model.Margin

public class TextConfig(
    override val margin: Margin,
    public val size: Int,
    public final val color: String,
    private val style: String,
    public val alignment: String?,
    public val maxNumOfLines: Int
) : BaseConfig(margin) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextConfig) return false
        if (margin != other.margin) return false
        if (size != other.size) return false
        if (color != other.color) return false
        if (style != other.style) return false
        if (alignment != other.alignment) return false
        if (maxNumOfLines != other.maxNumOfLines) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds each field with the usual 31 multiplier in the same order as equals; a null
        // alignment adds 0, so it hashes like an alignment whose hashCode is 0.
        var tmp: Int = margin.hashCode()
        tmp = 31 * tmp + size
        tmp = 31 * tmp + color.hashCode()
        tmp = 31 * tmp + style.hashCode()
        tmp = 31 * tmp + (alignment?.hashCode() ?: 0)
        tmp = 31 * tmp + maxNumOfLines
        return tmp
    }

    override fun toString(): String {
        return "TextConfig(margin=" + margin + ", size=" + size + ", color=" + color + ", style=" + style + ", alignment=" + alignment + ", maxNumOfLines=" + maxNumOfLines + ")"
    }
}
