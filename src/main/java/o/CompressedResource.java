/*
 * Holds a named in-memory resource with a MIME type and exposes it two ways. openStream returns
 * the raw bytes as a stream. toParsed gzips them into a report file entry that carries the name.
 * Both treat a null or zero-length array as no content and return null instead of an empty result.
 */
package o;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

final class CompressedResource implements ResourceFile {
    private final byte[] data;
    private final String mimeType;
    private final String name;

    CompressedResource(String name, String mimeType, byte[] data) {
        this.name = name;
        this.mimeType = mimeType;
        this.data = data;
    }

    @Override // o.ResourceFile
    public final String getMimeType() {
        return this.mimeType;
    }

    @Override // o.ResourceFile
    public final InputStream openStream() {
        byte[] bArr = this.data;
        // An empty array is treated like a missing one, so callers must handle null rather than
        // receive a stream that is empty from the start.
        if (bArr == null || bArr.length == 0) {
            return null;
        }
        return new ByteArrayInputStream(this.data);
    }

    @Override // o.ResourceFile
    public final Report.Payload.FileEntry toParsed() {
        // A null result here covers two cases, no data or an IOException while compressing, and
        // both lead to no file entry at all.
        byte[] compressed = compress();
        if (compressed == null) {
            return null;
        }
        return Report.Payload.FileEntry.builder().setContents(compressed).setName(this.name).build();
    }

    // Gzips the data; returns null when there is none or compression fails.
    private byte[] compress() {
        byte[] bArr = this.data;
        if (bArr == null || bArr.length == 0) {
            return null;
        }
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
            gZIPOutputStream.write(this.data);
            // finish writes the remaining compressed data and the gzip trailer into the byte
            // buffer. Without it, toByteArray could return truncated output, because the streams
            // are only closed after the return value has been computed.
            gZIPOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
