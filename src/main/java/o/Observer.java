/*
 * Callback interface that receives items, an error, or a completion signal.
 */
package o;

public interface Observer<T>
{

    public abstract void onComplete();

    public abstract void onError(Throwable throwable);

    public abstract void onNext(T obj);
}
