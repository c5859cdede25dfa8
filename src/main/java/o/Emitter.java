package o;

/**
 * Producer side: pushes values and errors to one subscriber.
 */
public interface Emitter<T> {
   void onNext(T value);

   boolean isDisposed();

   boolean tryOnError(Throwable error);
}
