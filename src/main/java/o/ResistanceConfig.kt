/*
 * Immutable holder for three float settings, with equality over all three fields, a matching hash
 * and a readable toString.
 */
package o

class ResistanceConfig(
    @JvmField val basis: Float,
    @JvmField val factorAtMin: Float,
    @JvmField val factorAtMax: Float
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResistanceConfig) {
            return false
        }
        if (basis != other.basis) {
            return false
        }
        if (factorAtMin != other.factorAtMin) {
            return false
        }
        return factorAtMax == other.factorAtMax
    }

    override fun hashCode(): Int {
        // Folds the raw bit patterns of the three floats with multiplier 31 in field order, so
        // swapping two values changes the hash.
        return (basis.toBits() * 31 + factorAtMin.toBits()) * 31 + factorAtMax.toBits()
    }

    override fun toString(): String {
        return "ResistanceConfig(basis=" + basis + ", factorAtMin=" + factorAtMin + ", factorAtMax=" + factorAtMax + ')'
    }
}
