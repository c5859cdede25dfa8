package o

/** App settings the data loaders read: how long a delayed home load waits, in milliseconds. */
class ConfigurationManager {
    @Volatile
    private var preloadDelay = 0L

    fun setPreloadDelayMillis(millis: Long) {
        preloadDelay = millis
    }

    fun delayMillis() = preloadDelay
    fun getPreloadDelay() = preloadDelay
    fun getPreloadDelayMillis() = preloadDelay
}
