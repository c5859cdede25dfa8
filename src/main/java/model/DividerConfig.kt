/*
 * Mutable divider layout settings whose equality, hash and text form all cover margin, color and
 * thickness; margin can be reassigned only inside the class.
 */
package model

class DividerConfig protected constructor() : LayoutConfig(null) {
    override lateinit var margin: Margin
        private set
    lateinit var color: String
    var thickness = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DividerConfig) {
            return false
        }
        if (margin != other.margin) {
            return false
        }
        if (color != other.color) {
            return false
        }
        return thickness == other.thickness
    }

    /**
     * Both lateinit fields must be assigned first, or reading them here throws.
     */
    override fun hashCode(): Int {
        return (margin.hashCode() * 31 + color.hashCode()) * 31 + thickness
    }

    override fun toString(): String {
        return "DividerConfig(margin=$margin, color=$color, thickness=$thickness)"
    }
}
