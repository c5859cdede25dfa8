package o

/** App settings the data loaders read: how long a delayed home load waits, in milliseconds. */
class ConfigurationManager {
    @Volatile
    var preloadDelayMillis = 0L

    fun delayMillis() = preloadDelayMillis
    fun getPreloadDelay() = preloadDelayMillis
}
