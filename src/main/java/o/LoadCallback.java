package o;

public interface LoadCallback {
    boolean tryLoad();

    void cancel();

    /**
     * Callbacks carry the key, fetcher and Glide DataSource of each load outcome.
     */
    public interface Listener {
        void restart();

        void onLoadFailed(DataKey dataKey, Exception exc, DataFetcher<?> dataFetcher, com.bumptech.glide.load.DataSource dataSource);

        void onDataReady(DataKey dataKey, Object obj, DataFetcher<?> dataFetcher, com.bumptech.glide.load.DataSource dataSource, DataKey dataKey2);
    }
}
