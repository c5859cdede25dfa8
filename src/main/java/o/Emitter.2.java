package o;

public interface Emitter<T> extends BaseEmitter<T> {
    /**
     * Lets a Source check whether it should stop emitting values.
     */
    boolean isCancelled();
}
