/*
 * A closable resource with a shared reference count, where the close that drops the count to zero
 * hands release to its releaser.
 */
package o;

import java.io.Closeable;

public class ReferenceCounter implements Closeable {
    public int capacity;

    public int generation;
    public int sequence;

    public ResourceReleaser releaser;
    public int refCount;

    @Override
    public void close() {
        synchronized (this) {
            // Each close decrements the count under the lock, and only the call that reaches
            // exactly zero releases. Starting from 2, for example, the second close releases.
            if (--refCount != 0) {
                return;
            }

            releaser.release();
        }
    }

    /**
     * Container for a ReferenceCounter reference.
     */
    public static final class Handle {
        public final ReferenceCounter counter;

        public Handle(ReferenceCounter counter) {
            this.counter = counter;
        }
    }
}
