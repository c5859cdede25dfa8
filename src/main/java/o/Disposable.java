/*
 * Contract for something that can be released and then asked whether it has been released.
 */
package o;

public interface Disposable {
   void dispose();

   boolean isDisposed();
}
