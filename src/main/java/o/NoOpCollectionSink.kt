/*
 * Discards every added entry, so items() is always empty and isEmpty() always returns true.
 */
package o

import java.util.Collections

class NoOpCollectionSink<T> : CollectionSink<T> {
    // Added elements are ignored.
    override fun add(element: SinkModel.Group.Items.Entry<T>) {
    }

    override fun isEmpty(): Boolean {
        return items().isEmpty()
    }

    override fun items(): Collection<SinkModel.Group.Items.Entry<T>> {
        return Collections.emptyList()
    }

}
