/*
 * Converts between pixels, dp and sp. Density and font scale are read from handleState on every
 * access, so replacing handleState changes every later conversion.
 */
package o

import kotlin.math.roundToInt

// Takes density and font scale from the density currently held by handleState.
class DefaultKeyMappingDensity : SnapshotHandle {
    var setter: StateHolder.Setter? = null
    /**
     * The cast throws ClassCastException if the default source is not a DensitySource.
     */
    var handleState: DensitySource = DensityDefaults.defaultSource as DensitySource

    override val density: Float
        get() = handleState.current().density
    override val fontScale: Float
        get() = handleState.current().fontScale

    override fun toSize(size: Long): Long {
        return super.toSize(size)
    }


    override fun pxToDp(px: Float): Float {
        // Divides by the current density; for example, 30 px at density 2 gives 15 dp.
        return DpValue.of(px / density)
    }

    override fun pxToDp(px: Int): Float {
        return DpValue.of(px / density)
    }

    override fun toDpSize(size: Long): Long {
        return super.toDpSize(size)
    }

    override fun toPxRounded(sp: Long): Int {
        // Rounds the float result of the sp conversion to the nearest integer.
        return toPx(sp).roundToInt()
    }

    override fun toPx(dp: Float): Float {
        return dp * density
    }

    override fun toPx(sp: Long): Float {
        return super.toPx(sp)
    }

    override fun toPxRounded(dp: Float): Int {
        val px = toPx(dp)
        // Infinite results of either sign map to Int.MAX_VALUE; a NaN result still reaches
        // roundToInt, which throws.
        if (px.isInfinite()) return Int.MAX_VALUE
        return px.roundToInt()
    }

}
