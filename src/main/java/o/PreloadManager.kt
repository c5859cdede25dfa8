package o

/**
 * Whether the home screen's first data load waits ([delayed]) so that other work started with it
 * goes first; the wait itself is ConfigurationManager's preload delay.
 */
class PreloadManager {
    @Volatile
    var delayed = false

    fun shouldPreload() = delayed
    fun isPreloadDelayed() = delayed
    fun shouldDelay() = delayed
    fun shouldDelayPreload() = delayed
    fun isReady() = delayed
}
