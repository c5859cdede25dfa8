package o

import java.util.ArrayDeque
import kotlin.ranges.coerceAtMost

/**
 * Keeps at most [limit] entries, dropping the oldest ones when a new entry is added.
 */
class BoundedQueue<T>(
    private val limit: Int,
) : CollectionSink<T> {

    /**
     * Initial capacity is capped at 10 so a large limit does not preallocate; the deque still
     * grows up to limit.
     */
    private val items = ArrayDeque<EntryBuffer.Storage.Queue.Entry<T>>(limit.coerceAtMost(10))

    override fun collection(): Collection<EntryBuffer.Storage.Queue.Entry<T>> {
        return items
    }

    override fun add(c: EntryBuffer.Storage.Queue.Entry<T>) {
        while (items.size >= limit) {
            items.pollFirst()
        }
        items.offerLast(c)
    }

    override fun isEmpty() = collection().isEmpty()
}
