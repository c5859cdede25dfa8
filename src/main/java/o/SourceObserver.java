package o;

import io.reactivex.Observer;

/**
 * Adds no members; it only narrows Observer for ValueSource subscribers.
 */
public interface SourceObserver<T> extends Observer<T> {
}
