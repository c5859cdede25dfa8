/*
 * A sink that receives values and then an end signal, either completion or an error through
 * tryOnError, which reports a boolean result.
 */
package o;

public interface Emitter<T> {
   void onNext(T value);

   boolean isDisposed();

   boolean tryOnError(Throwable error);

   void onComplete();
}
