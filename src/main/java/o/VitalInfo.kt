/*
 * Summary of sampled values: count, minimum, maximum and mean, with a shared empty instance.
 */
package o

data class VitalInfo(
    val sampleCount: Int,
    val minValue: Double,
    val maxValue: Double,
    val meanValue: Double,
) {
    companion object {
        /**
         * Zero samples; min and max start at opposite extremes, so any finite value lies between
         * them.
         */
        private val EMPTY = VitalInfo(0, Double.MAX_VALUE, -Double.MAX_VALUE, 0.0)

        fun empty() = EMPTY
    }
}
