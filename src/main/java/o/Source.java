package o;

/**
 * Pushes values to the emitter it is subscribed with.
 *
 * @param <T> type of the emitted values
 */
public interface Source<T> {
    /**
     * May throw any Exception, so callers must handle a failed subscription.
     */
    void subscribe(Emitter<T> emitter) throws Exception;
}
