package app;

import java.util.Iterator;

/**
 * An iterator that does not support remove() operation.
 */
public abstract class NoRemoveIterator<E> implements Iterator<E> {

    /**
     * Always throws {@link java.lang.RuntimeException} because the remove() operation is not supported by this iterator.
     */
    @Override
    @Deprecated
    public final void remove() { throw new java.lang.UnsupportedOperationException(); }
}
