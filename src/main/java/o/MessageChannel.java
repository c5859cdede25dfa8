/*
 * Declares a named channel: a callback subscribes under a name, and values or requests are then
 * sent under that name and a key.
 */
package o;

import android.os.Bundle;

public interface MessageChannel {

    public interface Subscription {
    }

    public interface Callback {
        void onResult(int code, Bundle data);
    }

    Subscription subscribe(String name, Callback callback);

    void putValue(String name, String key, Object value);

    void request(String name, String key, Bundle args);
}
