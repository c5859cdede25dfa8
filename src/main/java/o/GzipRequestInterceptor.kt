/*
 * Wraps request bodies for gzip. A request with a body and no Content-Encoding header is rebuilt
 * with that header set to gzip and its body wrapped in GzipRequestBody, and its method is kept.
 * GapBuffer keeps text in a char array around an empty gap between gapStart and gapEnd. Its
 * replace moves the gap onto the edited range, grows the array if needed and writes the
 * replacement into the gap.
 */
package o

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Compresses request bodies with gzip unless the request already declares a content encoding.
 */
class GzipRequestInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val body = originalRequest.body
        // Requests without a body, and requests that already declare an encoding, go through
        // unchanged, so nothing is compressed twice.
        if (body == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest)
        }

        val compressedRequest = originalRequest.newBuilder()
            .header("Content-Encoding", "gzip")
            .method(originalRequest.method, gzip(body))
            .build()
        return chain.proceed(compressedRequest)
    }

    private fun gzip(body: RequestBody): RequestBody {
        return GzipRequestBody(body)
    }

    /**
     * Character buffer with a movable gap, so that edits near the gap need little copying.
     */
    class GapBuffer {
        var buffer = CharArray(0)
        var gapStart: Int = 0
        var gapEnd: Int = 0
        /**
         * Capacity of buffer with the gap included, not the length of the text.
         */
        var length: Int = 0

        private constructor()

        constructor(buffer: CharArray, gapStart: Int, gapEnd: Int) {
            this.length = buffer.size
            this.buffer = buffer
            this.gapStart = gapStart
            this.gapEnd = gapEnd
        }

        fun replace(start: Int, end: Int, replacement: String) {
            // Net growth, for example 3 when 2 chars are replaced with 5; the array grows only if
            // this exceeds the gap.
            val replaceLength = replacement.length - (end - start)
            val gapLength = gapEnd - gapStart

            if (replaceLength > gapLength) {
                // Capacity doubles until the added room covers the shortfall: with length 4, gap 1
                // and growth 6, 5 more chars are needed, so 8 is too small and 16 is chosen.
                var newLength = maxOf(length shl 1, 1)
                while (newLength - length < replaceLength - gapLength) {
                    newLength = newLength shl 1
                }
                val newBuffer = CharArray(newLength)
                buffer.copyInto(newBuffer, 0, 0, gapStart)
                val cursorMovementAmount = length - gapEnd
                val newGapEnd = newLength - cursorMovementAmount
                buffer.copyInto(newBuffer, newGapEnd, gapEnd, cursorMovementAmount + gapEnd)
                buffer = newBuffer
                length = newLength
                gapEnd = newGapEnd
            }
            // Text positions before the gap equal buffer positions, and those after it add the gap
            // size. For a range before the gap, say gap 5..8 and replace 1..3, chars 3 and 4 move
            // to 6 and 7, giving gap 1..6.
            if (start < gapStart && end <= gapStart) {
                val cursorMovementAmount = gapStart - end
                buffer.copyInto(buffer, gapEnd - cursorMovementAmount, end, gapStart)
                gapStart = start
                gapEnd -= cursorMovementAmount
            } else if (start < gapStart && end >= gapStart) {
                val sizeOfGap = gapEnd - gapStart
                gapEnd = end + sizeOfGap
                gapStart = start
            } else {
                val sizeOfGap = gapEnd - gapStart
                val moveEnd = start + sizeOfGap
                buffer.copyInto(buffer, gapStart, gapEnd, moveEnd)
                gapStart += moveEnd - gapEnd
                gapEnd = end + sizeOfGap
            }

            replacement.toCharArray(buffer, gapStart)
            gapStart += replacement.length
        }

        override fun toString(): String {
            val sb = StringBuilder()
            // Appends the text before the gap, then the text after it.
            sb.append(buffer, 0, gapStart)
            sb.append(buffer, gapEnd, length - gapEnd)
            return sb.toString()
        }
    }

}
