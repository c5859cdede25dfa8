package o;

import com.prirero.android.PrireRoActivity;

final class DismissCallback implements LockScreenContract.LockScreenView.DismissListener {
   @Override
   public final void onDismissed(PrireRoActivity activity) {
      UnlockHandler.onUnlocked();
   }
}
