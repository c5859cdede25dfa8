/*
 * Completion callback that ignores the result; onAuthenticated passes it when saving lock
 * settings.
 */
package o;

final class NoOpCallback implements LockRepository.Callback<LockData> {
   @Override
   public final void onComplete() {
   }
}
