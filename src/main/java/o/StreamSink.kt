package o

import java.io.OutputStream
import kotlin.math.min

/**
 * [Sink] that writes the segments of a [Buffer] to an [OutputStream].
 */
internal class StreamSink(
    private val stream: OutputStream,
    private val timeout: Timeout
) : Sink {

    override fun write(source: Buffer, byteCount: Long) {
        // Rejects a byteCount larger than source.size, so every pass of the loop finds a non-null
        // head segment.
        Checks.checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            // Copies at most one segment per pass. For example, with 10000 bytes remaining and
            // 8192 readable in head, 8192 are written.
            val toCopy = min(remaining, (head.limit - head.pos).toLong()).toInt()
            stream.write(head.data, head.pos, toCopy)

            // Buffer state changes only after stream.write returns, so a throwing write leaves
            // source unchanged.
            head.pos += toCopy
            remaining -= toCopy
            source.size -= toCopy

            // A fully consumed segment is unlinked and returned to the pool.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() {
        stream.flush()
    }

    override fun close() {
        stream.close()
    }

    override fun timeout() = timeout

    override fun toString() = "sink($stream)"
}
