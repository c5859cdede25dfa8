package o;

public interface Emitter<T>
{

    /**
     * Lets a producer stop emitting once the consumer has disposed.
     */
    public abstract boolean isDisposed();

    public abstract void onComplete();

    public abstract void onNext(T obj);
}
