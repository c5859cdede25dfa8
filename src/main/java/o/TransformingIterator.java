/*
 * Iterator adapter that walks a delegate iterator and converts each element with the subclass's
 * transform as next is called. hasNext and remove pass straight through to the delegate.
 */
package o;

import java.util.Iterator;
import java.util.Objects;

public abstract class TransformingIterator<F, T> implements Iterator<T> {
    private Iterator<? extends F> delegate;

    public TransformingIterator(Iterator<? extends F> it) {
        // A null iterator fails here with NullPointerException rather than on first use.
        Objects.requireNonNull(it);
        this.delegate = it;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final T next() {
        return transform(this.delegate.next());
    }

    @Override
    public final void remove() {
        // Removes the delegate's last returned element, and throws whatever the delegate throws if
        // it cannot remove.
        this.delegate.remove();
    }

    protected abstract T transform(F f);
}
