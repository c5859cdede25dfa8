/*
 * Holds a major.minor.patch version with an optional label. Versions are ordered by packing the
 * three numbers into one BigInteger, so major outweighs minor and minor outweighs patch. Equality
 * and hashing ignore the label, while toString adds it after a dash. Instances come only from the
 * companion object.
 */
package o

import java.math.BigInteger

class LabeledVersion private constructor(
    val major: Int,
    val minor: Int,
    val patch: Int,
    private val description: String
) : Comparable<LabeledVersion> {

    /**
     * For 1.2.3, the steps are 1<<32, or 2, shift 32, or 3, which gives 2^64 + 2^33 + 3. That
     * value sorts above 0.99.99.
     */
    private val bigValue by lazy {
        BigInteger.valueOf(major.toLong()).shiftLeft(32)
            .or(BigInteger.valueOf(minor.toLong())).shiftLeft(32)
            .or(BigInteger.valueOf(patch.toLong()))
    }

    override fun compareTo(other: LabeledVersion): Int {
        return bigValue.compareTo(other.bigValue)
    }

    override fun toString(): String {
        // A blank label adds nothing, so "0.1.0" stays as it is, while label "rc" gives
        // "0.1.0-rc".
        val descriptionText = if (description.isNotBlank()) "-$description" else ""
        return "$major.$minor.$patch$descriptionText"
    }

    /**
     * The label is not compared, so 1.0.0-a equals 1.0.0-b, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is LabeledVersion) return false
        return major == other.major &&
            minor == other.minor &&
            patch == other.patch
    }

    override fun hashCode(): Int {
        // For 0.1.0 the hash is (0 + 527) * 31 + 1 = 16338, then 16338 * 31 + 0 = 506478.
        @Suppress("MagicNumber")
        var result = major + 0x020F
        result = result * 31 + minor
        result = result * 31 + patch
        return result
    }

    companion object {
        private val ZERO = LabeledVersion(major = 0, minor = 0, patch = 0, description = "")
        private val DEFAULT_MINOR = LabeledVersion(major = 0, minor = 1, patch = 0, description = "")
        private val FIRST_MAJOR = LabeledVersion(major = 1, minor = 0, patch = 0, description = "")

        fun defaultMinor(): LabeledVersion {
            return DEFAULT_MINOR
        }
    }
}
