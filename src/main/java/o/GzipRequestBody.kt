package o

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.Sink
import okio.buffer

/**
 * Request body that gzip-compresses the wrapped body while it is written.
 */
class GzipRequestBody internal constructor(private val body: RequestBody) : RequestBody() {

    override fun contentType(): MediaType? {
        return body.contentType()
    }

    // The compressed length is not known in advance.
    override fun contentLength(): Long {
        return -1
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Compressed bytes go straight into the caller's sink.
        val gzipSink: Sink = GzipSink(sink)
        val buffer = gzipSink.buffer()
        body.writeTo(buffer)
        // Closing flushes the remaining compressed data and writes the gzip trailer. Without it
        // the stream is truncated.
        buffer.close()
    }
}
