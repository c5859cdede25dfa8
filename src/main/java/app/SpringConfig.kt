/*
 * An immutable spring description that converts its optional visibility threshold into vector form
 * when vectorized. Equality and hashing are by value over the damping ratio, the stiffness and the
 * threshold.
 */
package app

class SpringConfig<T>(
    private val dampingRatio: Float = 1.0f,
    private val stiffness: Float = 1500.0f,
    private val visibilityThreshold: T? = null
) : VectorizableSpec<T> {

    override fun <V : ValueVector> vectorize(
        converter: AnimationSpec
    ): TransformedPrimary {
        // The threshold is passed through converter.toVector() only when it is non-null; otherwise
        // ConverterImpl receives null.
        return ConverterImpl(
            dampingRatio, stiffness, visibilityThreshold?.let { converter.toVector().invoke(it) }
        ) as TransformedPrimary
    }

    override fun equals(other: Any?): Boolean {
        return other is SpringConfig<*> &&
                other.dampingRatio == dampingRatio &&
                other.stiffness == stiffness &&
                other.visibilityThreshold == visibilityThreshold
    }

    /**
     * With a null threshold this reduces to bits(dampingRatio) * 31 + bits(stiffness).
     */
    override fun hashCode(): Int {
        return ((0 + (visibilityThreshold?.hashCode() ?: 0)) * 31 + java.lang.Float.floatToIntBits(
            dampingRatio
        )) * 31 + java.lang.Float.floatToIntBits(stiffness)
    }
}
