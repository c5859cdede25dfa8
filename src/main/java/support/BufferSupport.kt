/*
 * Low-level helpers over a SourceBuffer's linked segments: comparing a byte range, reading a line,
 * matching the front of the buffer against an Options trie and attaching a cursor. select treats
 * the segments as a ring that ends when next leads back to head. None of these methods check that
 * enough bytes exist.
 */
package support

import java.io.EOFException

object BufferSupport {

    /** The hex digits [0-9a-f].  */
    private val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    /**
     * Returns the same array each time, not a copy, so callers must not modify it.
     */
    @JvmStatic
    val hexDigits: ByteArray
        get() = HEX_DIGITS

    /**
     * Walks the segment chain from segmentPos and follows next whenever a segment's limit is hit.
     * The segments must hold at least bytesLimit - bytesOffset bytes, or next!! throws. An empty
     * range counts as equal.
     */
    @JvmStatic
    fun rangeEquals(segment: Segment, segmentPos: Int, bytes: ByteArray, bytesOffset: Int, bytesLimit: Int): Boolean {
        var segment = segment
        var segmentPos = segmentPos
        var segmentLimit = segment.limit
        var data = segment.data

        var i = bytesOffset
        while (i < bytesLimit) {
            if (segmentPos == segmentLimit) {
                segment = segment.next!!
                data = segment.data
                segmentPos = segment.pos
                segmentLimit = segment.limit
            }

            if (data[segmentPos] != bytes[i]) {
                return false
            }
            segmentPos++
            i++
        }

        return true
    }

    /**
     * newline is the index of the '\n'. For "ab\r\n", newline is 3 and byte 2 is '\r', so "ab" is
     * returned and two bytes are skipped. For "ab\n", newline is 2 and one byte is skipped.
     */
    @JvmStatic
    @Throws(EOFException::class)
    fun readUtf8Line(buffer: SourceBuffer, newline: Long): String {
        val result: String
        if (newline > 0 && buffer.byteAt(newline - 1) == '\r'.code.toByte()) {
            // Read everything until '\r\n', then skip the '\r\n'.
            result = buffer.readString(newline - 1, Charsets.UTF_8)
            buffer.skip(2)

        } else {
            // Read everything until '\n', then skip the '\n'.
            result = buffer.readString(newline, Charsets.UTF_8)
            buffer.skip(1)
        }

        return result
    }

    @JvmStatic
    fun select(buffer: SourceBuffer, options: Options): Int {
        return select(buffer, options, false)
    }

    @JvmStatic
    fun select(buffer: SourceBuffer, options: Options, selectTruncated: Boolean): Int {
        // For an empty buffer, -2 asks for more data when truncated matches count; otherwise -1
        // means no match.
        val head = buffer.head ?: return if (selectTruncated) -2 else -1

        var s: Segment? = head
        var data = head.data
        var pos = head.pos
        var limit = head.limit

        // Each node starts with two ints. A negative first int means a scan of that many bytes,
        // and a positive one a select among that many choices. The second int is the option
        // already fully matched at this node, or -1.
        val trie = options.trie
        var triePos = 0

        var prefixIndex = -1

        navigateTrie@ while (true) {
            val scanOrSelect = trie[triePos++]

            val possiblePrefixIndex = trie[triePos++]
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex
            }

            val nextStep: Int

            if (s == null) {
                break@navigateTrie
            } else if (scanOrSelect < 0) {
                // Scan node: every byte of the run has to match in order.
                val trieLimit = triePos + -scanOrSelect
                while (true) {
                    val b = data[pos++].toInt() and 0xff
                    if (b != trie[triePos++]) {
                        return prefixIndex
                    }
                    val scanComplete = triePos == trieLimit

                    // Move on to the next segment once this one is used up.
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        data = s.data
                        limit = s.limit
                        if (s === head) {
                            if (!scanComplete) break@navigateTrie
                            s = null
                        }
                    }

                    if (scanComplete) {
                        nextStep = trie[triePos]
                        break
                    }
                }
            } else {
                // Select node: one byte picks one of the choices.
                val selectChoiceCount = scanOrSelect
                val b = data[pos++].toInt() and 0xff
                // The choice bytes are followed by the same number of steps. With two choices at
                // triePos 2, a byte equal to trie[3] takes its step from trie[5].
                val selectLimit = triePos + selectChoiceCount
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex
                    }
                    if (b == trie[triePos]) {
                        nextStep = trie[triePos + selectChoiceCount]
                        break
                    }
                    triePos++
                }

                // Move on to the next segment once this one is used up.
                if (pos == limit) {
                    s = s.next!!
                    pos = s.pos
                    data = s.data
                    limit = s.limit
                    if (s === head) {
                        s = null
                    }
                }
            }

            // A non-negative step is a matching option, a negative one points to the next trie node.
            if (nextStep >= 0) {
                return nextStep
            }
            triePos = -nextStep
        }

        // Reached only when the buffer ran out mid-trie. The longest full option seen so far wins,
        // unless truncated matches were asked for.
        return if (selectTruncated) -2 else prefixIndex
    }

    @JvmStatic
    fun attach(buffer: SourceBuffer, cursor: SourceBuffer.Cursor): SourceBuffer.Cursor {
        // Binding a cursor that already has a buffer throws IllegalStateException.
        check(cursor.buffer == null) { "already attached to a buffer" }
        cursor.buffer = buffer
        cursor.readWrite = true
        return cursor
    }
}
