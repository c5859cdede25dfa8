/*
 * Serializes items and writes each to its own file, which the factory creates for the serialized
 * byte count. onWritten runs only after a successful write.
 */
package o

open class FileItemWriter<T : Any>(private val fileFactory: FileFactory, private val serializer: ItemSerializer<T>, private val options: WriteOptions, val writer: FileWriter, private val extra: SerializationConfig) : ItemSink<T> {
    override fun accept(item: T) {
        writeItem(item)
    }

    override fun acceptAll(items: List<T>) {
        for (item in items) {
            writeItem(item)
        }
    }

    private fun writeItem(item: T) {
        // Serialization runs outside the lock, and a null result skips the item silently.
        val bytes = Serializers.serialize(serializer, item, extra) ?: return
        // Creating and writing the file under one lock keeps concurrent writers from interleaving.
        synchronized(this) {
            val file = fileFactory.createFile(bytes.size)
            if (file != null && writer.writeFile(file, bytes, true, options.mode)) {
                onWritten(item, bytes)
            }
        }
    }

    /** Called after the serialized item has been written to a file. */
    open fun onWritten(item: T, bytes: ByteArray) {

    }
}
