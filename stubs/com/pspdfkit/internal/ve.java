// Stand-in for PSPDFKit (not served here): its listener set, safe to change while it is iterated.
package com.pspdfkit.internal;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class ve<T> implements Iterable<T> {
    private final CopyOnWriteArraySet<T> items = new CopyOnWriteArraySet<>();

    public boolean add(T item) { return items.add(item); }

    public boolean remove(T item) { return items.remove(item); }

    public boolean isEmpty() { return items.isEmpty(); }

    @Override
    public Iterator<T> iterator() { return items.iterator(); }
}
