/*
 * Value holding an id and a byte array, compared by array contents rather than array identity.
 */
package o

class ListPreference(
    val id: String,
    val data: ByteArray
) {
    fun interface SavedState<T> {

        fun read(name: String): T
    }

    /**
     * With contentEquals, instances holding equal bytes in different arrays are equal, and
     * hashCode stays consistent with that by using contentHashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListPreference) return false

        if (id != other.id) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "Batch(id=$id, data=${data.contentToString()})"
    }

}
