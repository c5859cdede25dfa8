/*
 * Decides, once lock properties finish loading, whether to show the lock screen again. It checks
 * only when the lock is enabled and a reset is pending. It measures time since the "appLockTime"
 * mark and asks the manager to show the lock through the held fragment manager.
 */
package o;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

public final class AppLockTimeoutCheck implements LockRepository.Callback<LockProperties> {
    private FragmentManager fragmentManager;
    private AppLockManager locker;

    public AppLockTimeoutCheck(AppLockManager authenticator, FragmentManager fragmentManager) {
        this.locker = authenticator;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onLoaded(LockProperties lockProperties) {
        if (this.locker.isEnabled() && AppLockManager.isResetPending()) {
            long elapsed = LockTimestamps.elapsedSince("appLockTime");
            // Expiration time is given in minutes
            if (elapsed == -1 || elapsed > this.locker.getProperties().getExpirationTime() * 60000) {
                // A result of -1 also forces the lock. With an expiration of 5 the limit is 300000
                // ms, so 300001 ms elapsed shows it.
                this.locker.showLock(LockCommand.SHOW_LOCK, this.fragmentManager);
            }
        }
    }
}
