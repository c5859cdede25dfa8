/*
 * Value holder for the five dimensions of a swipe-refresh indicator, with equality, hashing and
 * string form each delegated per field to Dimension helpers. All five fields take part in each of
 * the three, including the private size.
 */
package o

class SwipeRefreshIndicatorSizes(size: Float, arcRadius: Float, strokeWidth: Float, arrowWidth: Float, arrowHeight: Float) {
    private val size: Float
    val arcRadius: Float
    val strokeWidth: Float
    val arrowWidth: Float
    val arrowHeight: Float

    init {
        this.size = size
        this.arcRadius = arcRadius
        this.strokeWidth = strokeWidth
        this.arrowWidth = arrowWidth
        this.arrowHeight = arrowHeight
    }

    /**
     * Equal only when Dimension.areEqual holds for every field, checked in declaration order and
     * stopping at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SwipeRefreshIndicatorSizes) {
            return false
        }
        if (!Dimension.areEqual(this.size, other.size)) {
            return false
        }
        if (!Dimension.areEqual(this.arcRadius, other.arcRadius)) {
            return false
        }
        if (!Dimension.areEqual(this.strokeWidth, other.strokeWidth)) {
            return false
        }
        if (!Dimension.areEqual(this.arrowWidth, other.arrowWidth)) {
            return false
        }
        return Dimension.areEqual(this.arrowHeight, other.arrowHeight)
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier chain:
        // ((((h(size)*31+h(arcRadius))*31+h(strokeWidth))*31+h(arrowWidth))*31+h(arrowHeight)),
        // wrapping on Int overflow.
        var result = Dimension.hashOf(this.size)
        result = Dimension.hashOf(this.arcRadius) + (result * 31)
        result = Dimension.hashOf(this.strokeWidth) + (result * 31)
        result = Dimension.hashOf(this.arrowWidth) + (result * 31)
        return Dimension.hashOf(this.arrowHeight) + (result * 31)
    }

    override fun toString(): String {
        // Produces SwipeRefreshIndicatorSizes(size=…, arcRadius=…, strokeWidth=…, arrowWidth=…,
        // arrowHeight=…) with each value formatted by Dimension.asString.
        var builder = StringBuilder().append("SwipeRefreshIndicatorSizes(size=").append(Dimension.asString(this.size)).append(", arcRadius=").append(Dimension.asString(this.arcRadius)).append(", strokeWidth=")
        builder = builder.append(Dimension.asString(this.strokeWidth)).append(", arrowWidth=").append(Dimension.asString(this.arrowWidth)).append(", arrowHeight=").append(Dimension.asString(this.arrowHeight))
        return builder.append(')').toString()
    }
}
