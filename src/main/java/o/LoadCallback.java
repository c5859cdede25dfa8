/*
 * Contract for a load step that can be attempted and cancelled, whose Listener is told to restart,
 * that loading failed, or that data is ready with its fetcher, source and keys.
 */
package o;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface LoadCallback {
    boolean tryLoad();

    void cancel();

    public interface Listener {
        void restart();

        void onLoadFailed(Key dataKey, Exception exc, DataFetcher<?> dataFetcher, com.bumptech.glide.load.DataSource dataSource);

        void onDataReady(Key dataKey, Object obj, DataFetcher<?> dataFetcher, com.bumptech.glide.load.DataSource dataSource, Key dataKey2);
    }
}
