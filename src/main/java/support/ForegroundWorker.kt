package support

/** The work the app does only while it is in the foreground; ComponentManager starts and stops it. */
class ForegroundWorker {
    @Volatile
    var isRunning: Boolean = false
        private set

    fun start() {
        isRunning = true
    }

    fun stop() {
        isRunning = false
    }
}
