/*
 * Value holder for a scale animation with a scale, a packed transform origin and a spec, given
 * value equality so equal parameters compare and hash the same.
 */
package o

class ScaleParams(
    internal var scale: Float,
    internal var transformOrigin: Long,
    var animationSpec: FiniteSpec<Float>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScaleParams) return false
        val color = other as ScaleParams
        // Compares raw float bits, so NaN equals NaN while 0f and -0f differ, matching hashCode.
        if (scale.toBits() != color.scale.toBits()) return false
        if (!TransformOrigins.equalsValue(transformOrigin, color.transformOrigin)) {
            return false
        }
        if (!this.animationSpec.equals(color.animationSpec)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result: Int = scale.toBits()
        // Standard 31-multiplier combination over the same three fields equals compares.
        result = 31 * result + TransformOrigins.hashValue(transformOrigin)
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun toString(): String {
        return "Scale(" +
            "scale=" + scale + ", " +
            "transformOrigin=" + TransformOrigins.toStringValue(transformOrigin) + ", "+
            "animationSpec=" + animationSpec +
            ")"
    }
}
