package support

/** Work that waits for the app to come to the foreground; ComponentManager runs it on start. */
object ForegroundTasks {
    private val pending = ArrayList<Runnable>()

    @JvmStatic
    fun run() {
        val tasks = synchronized(pending) { pending.toList().also { pending.clear() } }
        tasks.forEach { it.run() }
    }
}
