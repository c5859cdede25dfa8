/*
 * A Runnable variant whose run may throw any checked exception; MediaScannerTask implements it.
 */
package o;

public interface ThrowingRunnable {
   void run() throws Exception;
}
