/*
 * Compresses bytes written to it with a Deflater and appends the compressed output to a buffered
 * sink. write hands each readable run of the source's head segment to the deflater, then calls
 * deflate. deflate fills writable segments of the sink's buffer until the deflater asks for more
 * input, emitting complete segments as it goes. flush forces a sync flush before flushing the
 * sink. close finishes the stream, ends the deflater and closes the sink, doing this only once.
 */
package o

import java.io.IOException
import java.util.zip.Deflater

class DeflaterSink(
    sink: BufferedByteSink,
    deflater: Deflater
) : ByteSink {
    internal val deflater: Deflater
    private val sink: BufferedByteSink
    private var closed: Boolean = false

    init {
        this.sink = sink
        this.deflater = deflater
    }

    /**
     * Wraps a plain ByteSink in BufferingByteSink so that deflate can write straight into its
     * buffer.
     */
    constructor(sink: ByteSink, deflater: Deflater) : this(BufferingByteSink(sink), deflater)

    @Throws(IOException::class)
    override fun write(source: SegmentedBuffer, byteCount: Long) {
        RangeCheck.checkOffsetAndCount(source.size, 0L, byteCount)
        var remaining: Long = byteCount

        while (remaining > 0L) {
            val head: BufferSegment = source.head!!
            // Deflates at most the bytes readable in the head segment. For example, with remaining
            // 10000 and a head holding 8092 bytes, 8092 go now and 1908 on the next pass.
            val toDeflate: Int = Math.min(remaining, (head.limit - head.pos).toLong()).toInt()
            this.deflater.setInput(head.data, head.pos, toDeflate)
            // Runs before head.pos moves and before the segment is recycled, because deflate
            // returns only once the deflater needs input again.
            this.deflate(false)
            source.size = source.size - toDeflate.toLong()
            head.pos += toDeflate
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentCache.recycle(head)
            }

            remaining -= toDeflate.toLong()
        }
    }

    @Throws(IOException::class)
    internal fun deflate(syncFlush: Boolean) {
        val buffer: SegmentedBuffer = this.sink.buffer

        while (true) {
            // Asks for room for at least one byte, so each deflate call has somewhere to write.
            val segment: BufferSegment = buffer.writableSegment(1)
            val deflated: Int
            if (syncFlush) {
                deflated = this.deflater
                    .deflate(segment.data, segment.limit, 8192 - segment.limit, Deflater.SYNC_FLUSH)
            } else {
                deflated = this.deflater.deflate(segment.data, segment.limit, 8192 - segment.limit)
            }

            if (deflated > 0) {
                segment.limit += deflated
                buffer.size = buffer.size + deflated.toLong()
                this.sink.emitCompleteSegments()
            } else if (this.deflater.needsInput()) {
                // A segment that was taken but left empty is popped and recycled, so the buffer
                // keeps no empty segment.
                if (segment.pos == segment.limit) {
                    buffer.head = segment.pop()
                    SegmentCache.recycle(segment)
                }

                return
            }
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        this.deflate(true)
        this.sink.flush()
    }

    @Throws(IOException::class)
    override fun close() {
        if (!this.closed) {
            // Every step runs; the first failure is rethrown at the end
            var thrown: Throwable? = null
            try {
                this.deflater.finish()
                // Drains the trailing compressed output produced by finish before end is called.
                this.deflate(false)
            } catch (e: Throwable) {
                thrown = e
            }

            try {
                this.deflater.end()
            } catch (e: Throwable) {
                if (thrown == null) {
                    thrown = e
                }
            }

            try {
                this.sink.close()
            } catch (e: Throwable) {
                if (thrown == null) {
                    thrown = e
                }
            }

            // Set even when a step failed, so a later close does nothing.
            this.closed = true
            if (thrown == null) {
                return
            }

            throw thrown
        }
    }

    override fun timeout(): SinkTimeout {
        return this.sink.timeout()
    }

    override fun toString(): String {
        return "DeflaterSink(${this.sink})"
    }
}
