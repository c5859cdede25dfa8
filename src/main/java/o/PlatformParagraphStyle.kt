/*
 * Wraps one includeFontPadding flag with value equality, so instances with the same flag are equal
 * and hash alike.
 */
package o

class PlatformParagraphStyle @Deprecated("Provides configuration options for behavior compatibility.") constructor(
    val includeFontPadding: Boolean
) {

    /**
     * The no-argument form, also used for Default, turns font padding on.
     */
    constructor() : this(true)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformParagraphStyle) return false
        return includeFontPadding == other.includeFontPadding
    }

    override fun hashCode(): Int = includeFontPadding.hashCode()

    override fun toString(): String = "PlatformParagraphStyle(includeFontPadding=$includeFontPadding)"

    companion object {
        @JvmStatic
        val Default: PlatformParagraphStyle = PlatformParagraphStyle()
    }
}
