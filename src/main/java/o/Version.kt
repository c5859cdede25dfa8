/*
 * A major.minor.patch version ordered by major, then minor, then patch; parse returns ZERO for
 * text it cannot read.
 */
package o

import o.ErrorReporter as ExceptionLogger

data class Version(private val major: Int, private val minor: Int, private val patch: Int): Comparable<Version> {
    override fun compareTo(other: Version): Int = when {
        // Parts are subtracted, so only the sign matters; for example 1.4.0 against 1.2.9 gives 2.
        major != other.major -> major - other.major
        minor != other.minor -> minor - other.minor
        else -> patch - other.patch
    }

    companion object {
        val ZERO = Version(0,0,0)

        fun parse(version: String?): Version {
            if(version.isNullOrEmpty()) return ZERO

            // For example ">=1.2.3" becomes "1.2.3".
            val cleanedVersion = version
                .replace("=", "")
                .replace(">", "")
                .replace("<", "")

            try {
                val split = cleanedVersion.split(".")

                // "1.2" fails here and a non-numeric part fails in parseInt; both are logged and
                // give ZERO.
                if(split.count() != 3) throw IllegalArgumentException("Version should have major, minor and patch")

                val (major, minor, patch) = split
                return Version(Integer.parseInt(major), Integer.parseInt(minor), Integer.parseInt(patch))
            } catch(e: Exception) {
                ExceptionLogger.log(e, "Impossible to parse $version")
                return ZERO
            }
        }
    }
}
