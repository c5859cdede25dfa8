/*
 * Append-only list stored as linked arrays of four items plus a link slot, read in order by a
 * predicate walk or by replaying stored notifications to an observer.
 */
package o;

import io.reactivex.internal.util.NotificationLite;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;

public final class ChunkedList<T> {
    /**
     * Counts items in the tail chunk only, not the whole list; it returns to 1 when a new chunk is
     * started.
     */
    private int size;
    public final int chunkSize = 4;
    public final Object[] head = new Object[(this.chunkSize + 1)];
    private Object[] tail;

    public interface ItemMatcher<T> extends Predicate<T> {
        @Override
        boolean test(T t);
    }

    public ChunkedList() {
        this.tail = this.head;
    }

    public final void add(T t) {
        Object[] chunk;
        int i = this.size;
        // The last slot of each chunk links to the next chunk.
        if (i == 4) {
            chunk = new Object[5];
            this.tail[4] = chunk;
            this.tail = chunk;
            i = 0;
        }
        chunk = this.tail;
        chunk[i] = t;
        this.size = i + 1;
    }

    public final void forEachWhile(ItemMatcher<? super T> itemMatcher) {
        for (Object[] chunk = this.head; chunk != null; chunk = (Object[]) chunk[4]) {
            Object[] entries = chunk;
            for (int i = 0; i < 4; i++) {
                Object obj = entries[i];
                // A null slot marks the end of the filled part of the tail chunk.
                if (obj == null) {
                    break;
                } else if (itemMatcher.test((T) obj)) {
                    return;
                }
            }
        }
    }

    public final <U> boolean contains(Observer<? super U> target) {
        Object[] chunk = this.head;
        while (chunk != null) {
            for (int i = 0; i < 4; i++) {
                Object obj = chunk[i];
                if (obj != null) {
                    // acceptFull delivers the stored notification to target and returns true for a
                    // completion or error, which ends the replay.
                    if (NotificationLite.acceptFull(obj, target)) {
                        return true;
                    }
                } else {
                    break;
                }
            }
            chunk = (Object[]) chunk[4];
        }
        return false;
    }
}
