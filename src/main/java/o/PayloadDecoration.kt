/*
 * Holds the prefix, separator and suffix used to join payloads, and keeps each one pre-encoded as
 * bytes. The constructor is private, so only the two shared instances exist: newline-separated,
 * and bracketed with commas. Equality and hashing use the three character sequences.
 */
package o

class PayloadDecoration private constructor(
    private val prefix: CharSequence,
    private val suffix: CharSequence,
    private val separator: CharSequence
) {

    /**
     * Encoded once with Kotlin's default UTF-8, so "," becomes a single byte.
     */
    val separatorBytes = separator.toString().toByteArray()
    val prefixBytes = prefix.toString().toByteArray()
    val suffixBytes = suffix.toString().toByteArray()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayloadDecoration) return false

        if (prefix != other.prefix) return false
        if (suffix != other.suffix) return false
        if (separator != other.separator) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, so equal instances hash alike.
        var result = prefix.hashCode()
        result = 31 * result + suffix.hashCode()
        result = 31 * result + separator.hashCode()
        return result
    }

    override fun toString(): String =
        "PayloadDecoration(prefix=$prefix, suffix=$suffix, separator=$separator)"

    companion object {

        private val newlineSeparated =
            PayloadDecoration(prefix = "", separator = "\n", suffix = "")

        private val bracketed =
            PayloadDecoration(prefix = "[", separator = ",", suffix = "]")

        //each payload will appear on a new line
        fun newlines(): PayloadDecoration = newlineSeparated

        //all payloads are bracketed together separated by ","
        fun brackets(): PayloadDecoration = bracketed
    }
}
