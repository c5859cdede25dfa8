/*
 * Wraps a Sink with an in-memory Buffer: each write method first rejects use after close, appends
 * to the buffer, then calls emitCompleteSegments so only the bytes the buffer reports as complete
 * segments go downstream. The remainder waits for emit, flush or close, which push the whole
 * buffer. close writes what is left, always attempts to close the wrapped sink and rethrows the
 * first failure.
 */
package o

import okio.ByteString
import java.io.IOException
import java.nio.ByteBuffer

/** Buffers data written to it and forwards it to an underlying sink. */
class RealBufferedSink(private val sink: Sink) : BufferedSink {

    private var closed: Boolean = false

    /**
     * Exposed as a plain Java field; the buffer property returns this same instance.
     */
    @JvmField
    val bufferField = Buffer()

    override val buffer: Buffer
        get() = bufferField

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }

        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    @Throws(IOException::class)
    override fun write(byteString: ByteString): BufferedSink {
        check(!closed) { "closed" }
        byteString.write(buffer, 0, byteString.size)
        return emitCompleteSegments()
    }

    @Throws(IOException::class)
    override fun writeUtf8(string: String): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(string, 0, string.length)
        return emitCompleteSegments()
    }

    @Throws(IOException::class)
    override fun write(source: ByteArray): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source, 0, source.size)
        return emitCompleteSegments()
    }

    @Throws(IOException::class)
    override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        return emitCompleteSegments()
    }

    @Throws(IOException::class)
    override fun readAll(source: BufferSource): Long {
        var totalBytesRead = 0L
        while (true) {
            // Pulls up to 8192 bytes per read until the source reports -1, emitting complete
            // segments after each chunk; an empty source returns 0.
            val readCount = source.read(buffer, 8192L)
            if (readCount == -1L) return totalBytesRead
            totalBytesRead += readCount
            emitCompleteSegments()
        }
    }

    @Throws(IOException::class)
    override fun writeByte(b: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeByte(b)
        return emitCompleteSegments()
    }

    @Throws(IOException::class)
    override fun writeShort(s: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeShort(s)
        return emitCompleteSegments()
    }

    @Throws(IOException::class)
    override fun writeInt(i: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        return emitCompleteSegments()
    }

    @Throws(IOException::class)
    fun writeIntLe(i: Int): BufferedSink {
        check(!closed) { "closed" }
        // reverseBytes swaps the byte order before the big-endian writeInt, so 0x01020304 is
        // written as 04 03 02 01.
        buffer.writeInt(i.reverseBytes())
        return emitCompleteSegments()
    }

    @Throws(IOException::class)
    override fun writeLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeLong(v)
        return emitCompleteSegments()
    }

    @Throws(IOException::class)
    override fun writeDecimalLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeDecimalLong(v)
        return emitCompleteSegments()
    }

    @Throws(IOException::class)
    override fun flush() {
        check(!closed) { "closed" }
        // Unlike emitCompleteSegments, this sends every buffered byte, then flushes the wrapped
        // sink even when nothing was buffered.
        if (buffer.size > 0) {
            sink.write(buffer, buffer.size)
        }
        sink.flush()
    }

    override fun isOpen(): Boolean {
        return !closed
    }

    @Throws(IOException::class)
    override fun close() {
        // A second close returns at once, so the wrapped sink is closed at most once.
        if (closed) return

        // Emit buffered data to the underlying sink; the sink is closed even if this fails.
        var thrown: Throwable? = null
        try {
            if (buffer.size > 0L) {
                sink.write(buffer, buffer.size)
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // Set before rethrowing, so a failed close still leaves this sink closed and later writes
        // fail the closed check.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun timeout(): Timeout {
        return sink.timeout()
    }

    override fun toString(): String {
        return "buffer($sink)"
    }

    @Throws(IOException::class)
    override fun emitCompleteSegments(): BufferedSink = apply {
        check(!closed) { "closed" }
        val byteCount = buffer.completeSegmentByteCount()
        // Zero complete bytes means nothing is written, so small writes stay buffered.
        if (byteCount > 0L) sink.write(buffer, byteCount)
    }

    @Throws(IOException::class)
    override fun emit(): BufferedSink = apply {
        check(!closed) { "closed" }
        val byteCount = buffer.size
        if (byteCount > 0L) sink.write(buffer, byteCount)
    }
}
