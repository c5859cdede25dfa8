package o;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

public final class AppLockTimeoutCheck implements LockPropertiesSource.Callback {
    private FragmentManager fragmentManager;
    private AppLocker locker;

    public AppLockTimeoutCheck(AppLocker authenticator, FragmentManager fragmentManager) {
        this.locker = authenticator;
        this.fragmentManager = fragmentManager;
    }

    public final void onLockProperties(LockProperties lockProperties) {
        if (this.locker.isEnabled() && AppLocker.isAvailable()) {
            long elapsed = LockTimestamps.elapsedSince("appLockTime");
            // Expiration time is given in minutes
            if (elapsed == -1 || elapsed > this.locker.getProperties().getExpirationTime() * 60000) {
                this.locker.execute(LockCommand.SHOW_LOCK, this.fragmentManager);
            }
        }
    }
}
