/*
 * Wraps another InputStream and forwards every stream call to it. Wrapper instances come from a
 * static queue so they can be reused. obtain takes one from the queue, or creates one if the queue
 * is empty, and points it at the given stream. Every stream method dereferences stream, so
 * instances are meant to be used only through obtain. Each read overload and skip store any
 * IOException before rethrowing it.
 */
package o;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

// Reusable stream wrapper that remembers the last IOException thrown while reading.
public final class PooledInputStream extends InputStream {
    public static final Queue<PooledInputStream> POOL = QueueFactory.createQueue(0);
    public IOException exception;
    public InputStream stream;

    public static PooledInputStream obtain(InputStream inputStream) {
        PooledInputStream poll;
        Queue<PooledInputStream> queue = POOL;
        // The queue is static and shared, so polling is done under its monitor. A new instance is
        // created only after the lock is released.
        synchronized (queue) {
            poll = queue.poll();
        }
        if (poll == null) {
            poll = new PooledInputStream();
        }
        // Only stream is reassigned. A reused instance keeps whatever value its exception field
        // last held.
        poll.stream = inputStream;
        return poll;
    }

    PooledInputStream() {
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        return this.stream.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override // java.io.InputStream
    public final void mark(int i) {
        this.stream.mark(i);
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return this.stream.markSupported();
    }

    @Override // java.io.InputStream
    public final void reset() throws IOException {
        // Only reset runs under the wrapper's own monitor; the other forwarding methods do not
        // lock.
        synchronized (this) {
            this.stream.reset();
        }
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        try {
            // End of stream is passed through as the delegate's -1 and is not recorded as an
            // exception.
            return this.stream.read();
        } catch (IOException e) {
            // The exception is kept in the public field before rethrowing, so it can still be read
            // after the caller's catch has finished.
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr) throws IOException {
        try {
            return this.stream.read(bArr);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        try {
            return this.stream.read(bArr, i, i2);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final long skip(long j) throws IOException {
        try {
            // Skip failures are recorded the same way as read failures.
            return this.stream.skip(j);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }
}
