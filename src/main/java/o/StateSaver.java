package o;

import android.os.Bundle;

/**
 * Stores a Bundle under a string id passed in by the caller.
 */
public interface StateSaver {
    /**
     * Persists the state.
     *
     * @param id    identifier
     * @param state instance state
     */
    void save(String id, Bundle state);
}
