/*
 * Holds one typeface handle, and equality is decided by that handle alone.
 */
package o

class LoadedFontFamily : SlotUpdate() {
    @JvmField
    var typeface: TypefaceSupport.Handle? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is LoadedFontFamily) {
            return false
        } else if (this.typeface != other.typeface) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return this.typeface!!.hashCode()
    }

    override fun toString(): String {
        return "LoadedFontFamily(typeface=" + this.typeface + ')'
    }
}
