package o

import okio.Buffer
import okio.Timeout
import java.io.Closeable
import java.io.IOException

/**
 * Supplies bytes by reading them into a [Buffer].
 */
interface BufferSource : Closeable {

    /**
     * Reads up to `byteCount` bytes into `sink` and returns the number of bytes read.
     */
    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long

    /** Returns the timeout for this source.  */
    fun timeout(): Timeout

    /**
     * Closes this source and releases the resources held by this source.
     */
    @Throws(IOException::class)
    override fun close()
}
