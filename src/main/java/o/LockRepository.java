package o;

import com.prirero.android.lock.data.LockProperties;

/**
 * Where the app lock keeps its settings: the lock properties shipped with the app (app_lock.json) and the user's
 * lock (code and fingerprint choice) once one is set.
 */
public interface LockRepository {

    void loadLockProperties(Callback<LockProperties> callback);

    /** The lock the user set, or null while none is set. */
    LockData getLockData();

    void saveLockData(LockData lockData, Callback<LockData> callback);

    /** Told when a load has a value (onLoaded) or a save is done (onComplete). */
    interface Callback<T> {
        default void onLoaded(T value) {
        }

        default void onComplete() {
        }
    }
}
