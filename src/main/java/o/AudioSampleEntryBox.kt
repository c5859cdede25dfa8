/*
 * Writes an audio sample entry box to a byte channel and computes its size. writeBox sends
 * header(), then a fixed 28-byte body carrying the data reference index, channel count, sample
 * size and sample rate, then any child boxes through writeBoxes. getSize must stay in step with
 * that layout.
 */
package o

import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel

class AudioSampleEntryBox(str: String) : AbstractSampleEntry(str) {
    @JvmField
    var channelCount = 0
    @JvmField
    var sampleSize = 0
    @JvmField
    var sampleRate = 0L

    override fun writeBox(writableByteChannel: WritableByteChannel) {
        writableByteChannel.write(header())
        // The 28 bytes are 6 reserved, 2 for the reference index, 8 zeroed, 2 for channels, 2 for
        // sample size, 4 zeroed and 4 for the rate.
        val byteBufferWrap = ByteBuffer.allocate(28)
        // the first 6 bytes stay reserved
        byteBufferWrap.position(6)
        BufferUtils.Writer.writeUInt16(byteBufferWrap, dataReferenceIndex)
        BufferUtils.Writer.writeUInt16(byteBufferWrap, 0)
        BufferUtils.Writer.writeUInt16(byteBufferWrap, 0)
        byteBufferWrap.putInt(0)
        BufferUtils.Writer.writeUInt16(byteBufferWrap, channelCount)
        BufferUtils.Writer.writeUInt16(byteBufferWrap, sampleSize)
        BufferUtils.Writer.writeUInt16(byteBufferWrap, 0)
        BufferUtils.Writer.writeUInt16(byteBufferWrap, 0)
        // the sample rate is stored as 16.16 fixed point, except for "mlpa" boxes
        if (type == "mlpa") {
            byteBufferWrap.putInt(sampleRate.toInt())
        } else {
            // The shifted value keeps only its low 32 bits. For example, 44100 shl 16 gives
            // 2890137600, which is stored with the same bit pattern.
            byteBufferWrap.putInt((sampleRate shl 16).toInt())
        }
        // The puts leave the position at the end, so the buffer is rewound to write all 28 bytes.
        writableByteChannel.write(byteBufferWrap.rewind() as ByteBuffer)
        writeBoxes(writableByteChannel)
    }

    override fun getSize(): Long {
        val size = headerSize() + 28 + getContainerSize()
        // The sum gets 8 more, or 16 once 8 + size reaches 2^32. For example, 100 becomes 108.
        return size + if (8 + size >= 4294967296L) 16 else 8
    }

    override fun toString(): String {
        return "AudioSampleEntry{bytesPerSample=" + 0L + ", bytesPerFrame=" + 0L + ", bytesPerPacket=" + 0L + ", samplesPerPacket=" + 0L + ", packetSize=" + 0 + ", compressionId=" + 0 + ", soundVersion=" + 0 + ", sampleRate=" + sampleRate + ", sampleSize=" + sampleSize + ", channelCount=" + channelCount + ", boxes=" + getBoxes() + '}'
    }
}
