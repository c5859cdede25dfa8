/*
 * A callback type with hooks for a subscription handle, a single success value and an error.
 */
package o;

public interface SingleObserver<T> {
   void onError(Throwable error);

   void onSubscribe(Disposable disposable);

   void onSuccess(T value);
}
