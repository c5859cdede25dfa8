/*
 * Declares a collection of ReferenceItem entries that can be stored with a cookie or at an index,
 * queried, removed or emptied, and observed through ReferenceEvents.Listener callbacks.
 */
package o;

import java.util.List;

public interface ReferenceCollection {
    void put(ReferenceItem reference, String cookie);

    void add(ReferenceItem reference, int index);

    boolean contains(ReferenceItem reference);

    List<ReferenceItem> getReferences();

    void remove(ReferenceItem reference);

    void clear();

    boolean isEmpty();

    void addListener(ReferenceEvents.Listener listener);

    void removeListener(ReferenceEvents.Listener listener);
}
