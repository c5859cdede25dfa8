/*
 * Declares a buffered byte sink that is both an okio Sink and an NIO WritableByteChannel, so one
 * object can serve either API. Its write and emit methods return a BufferedByteSink, which lets
 * calls be chained, and buffer() returns an okio Buffer.
 */
package app

import okio.Buffer as DataBuffer
import okio.ByteString
import okio.Sink as ByteSink
import okio.Source as ByteSource
import java.io.IOException
import java.nio.channels.WritableByteChannel

interface BufferedByteSink : ByteSink, WritableByteChannel {

    @Throws(IOException::class)
    fun emitCompleteSegments(): BufferedByteSink

    @Throws(IOException::class)
    fun writeString(value: String): BufferedByteSink

    @Throws(IOException::class)
    fun writeLong(value: Long): BufferedByteSink

    fun buffer(): DataBuffer

    @Throws(IOException::class)
    fun writeInt(value: Int): BufferedByteSink

    @Throws(IOException::class)
    fun writeDecimalLong(value: Long): BufferedByteSink

    @Throws(IOException::class)
    fun writeAll(source: ByteSource): Long

    @Throws(IOException::class)
    fun writeShort(value: Int): BufferedByteSink

    /**
     * Redeclared from okio's Sink. close comes through Closeable from both parents, so a single
     * implementation serves both.
     */
    @Throws(IOException::class)
    override fun flush()
    @Throws(IOException::class)
    fun writeByte(value: Int): BufferedByteSink

    @Throws(IOException::class)
    fun write(source: ByteArray): BufferedByteSink

    @Throws(IOException::class)
    fun emit(): BufferedByteSink

    @Throws(IOException::class)
    fun write(byteString: ByteString): BufferedByteSink

    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedByteSink

}
