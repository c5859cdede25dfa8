/*
 * Persists one element at a time: it serializes the element and passes the bytes to the
 * FileHandler, for a file that the FileOrchestrator supplies for that byte size.
 */
package o

internal open class PreferenceSaver<T : Any>(
    private val fileProvider: FileOrchestrator,
    private val serializer: DataSerializer<T>,
    private val writer: FileHandler,
    private val group: InternalLogger
) : DataWriter<T> {

    final override fun write(element: T) {
        save(element)
    }

    final override fun write(list: List<T>) {
        // Only the last element of a batch is saved; an empty list writes nothing.
        save(list.lastOrNull() ?: return)
    }

    private fun save(element: T) {
        // If serialization yields null, nothing is written.
        val serialized = serializeToByteArray(serializer, element, group)
            ?: return

        // Locking this instance keeps the file lookup and the write together across threads, and a
        // null file skips the write.
        synchronized(this) {
            fileProvider.getWritableFile(serialized.size)
                ?.let { file ->
                    writer.writeData(file, serialized, false, null)
                }
        }
    }
}
