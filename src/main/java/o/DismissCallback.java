/*
 * Marks the app lock as unlocked on the shared AppLockManager once the lock screen reports it was
 * dismissed.
 */
package o;

import app.LockScreenContract;
import com.prirero.android.PrireRoActivity;

final class DismissCallback implements LockScreenContract.View.DismissListener {
   @Override
   public final void onDismissed(PrireRoActivity activity) {
      AppLockManager.getInstance().unlocked = true;
   }
}
