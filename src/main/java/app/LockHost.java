/*
 * Reads the lock state, registers a listener for LockProperties changes, and requests a lock type
 * with a Done callback.
 */
package app;

import com.prirero.android.lock.data.LockProperties;

public interface LockHost {

    LockState getLockState();
    void setLockListener(LockListener lockListener);
    void requestLock(LockState lockType, Done doneCallback);

    interface LockListener {
        void onLockChanged(LockProperties lockProperties);
    }

    interface Done {
        void onDone();
    }
}
