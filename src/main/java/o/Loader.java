/*
 * Cancellable loader of one value, plus a Factory that creates loaders from a spec.
 */
package o;

import java.io.IOException;

public interface Loader<T> {
    T load() throws IOException;

    void cancel();

    public interface Factory<T> {
        Loader<T> create(T spec);
        Class<T> getType();
    }
}
