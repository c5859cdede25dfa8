/*
 * Wraps a stream that should deliver a known number of bytes and counts what passes through it.
 * Reaching end of stream before that count throws an IOException instead of returning -1. Each
 * read path is synchronized and passes its result through onBytesRead, which keeps the running
 * total.
 */
package o;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    private int bytesRead;
    private final long expectedLength;

    public ExpectedLengthInputStream(InputStream inputStream, long j) {
        super(inputStream);
        this.expectedLength = j;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int available() throws IOException {
        int max;
        synchronized (this) {
            // Reports the larger of the bytes still expected and what the inner stream reports;
            // e.g. expected 100, read 40, inner 10 gives 60.
            max = (int) Math.max(this.expectedLength - this.bytesRead, this.in.available());
        }
        return max;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        int read;
        synchronized (this) {
            read = super.read();
            // One byte counts as 1, and end of stream is passed on as -1 so that the length check
            // runs.
            onBytesRead(read >= 0 ? 1 : -1);
        }
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] bArr) throws IOException {
        // Delegates to the ranged read so that counting and checking happen in one place.
        return read(bArr, 0, bArr.length);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int onBytesRead;
        synchronized (this) {
            onBytesRead = onBytesRead(super.read(bArr, i, i2));
        }
        return onBytesRead;
    }

    /**
     * Adds a non-negative count to the total and returns it unchanged. On -1 it throws if fewer
     * bytes than expected arrived: with 100 expected, 60 read fails, while 100 read lets the -1
     * through.
     */
    private int onBytesRead(int i) throws IOException {
        if (i >= 0) {
            this.bytesRead += i;
        } else {
            long j = this.expectedLength - this.bytesRead;
            if (j > 0) {
                StringBuilder sb = new StringBuilder("Failed to read all expected data, expected: ");
                sb.append(this.expectedLength);
                sb.append(", but read: ");
                sb.append(this.bytesRead);
                throw new IOException(sb.toString());
            }
        }
        return i;
    }
}
