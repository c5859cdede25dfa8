package o;

/**
 * Adds no members; it only narrows BaseObserver for ValueSource subscribers.
 */
public interface SourceObserver<T> extends BaseObserver<T> {
}
