package o;

import com.prirero.android.lock.data.LockProperties;

/**
 * Provides the lock properties and the current lock config.
 */
public interface LockStore {

    /**
     * Receives the result of an asynchronous request.
     */
    interface Callback<T> {
        /**
         * Results arrive through this callback, not a return value, so callers must not expect
         * them synchronously.
         */
        void onResult(T data);
        void onNone();
    }

    /**
     * Sets the desired config settings
     *
     * @param wanted the config which should be set
     */
    void setInclusion(LockData wanted, Callback<LockData> callback);

    /**
     * Gets the current inclusion
     *
     * @return the currently set config settings
     */
    LockData getInclusion();

    /**
     * The properties come back through the callback rather than as a return value.
     */
    void requestLockProperties(Callback<LockProperties> callback);
}
