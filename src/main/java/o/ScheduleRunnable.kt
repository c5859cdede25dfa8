package o

/**
 * Moved out of RowParser, where the decompiler had nested it: a copy of the transport library's
 * backend scheduling task (TransportBackends, BackendHelper, ... are not in the tree).
 */
class ScheduleRunnable(
    private val backends: TransportBackends,
    private val tag: BackendHelper,
    private val callback: ResultCallback,
    private val request: BackendRequest
) : Runnable {
    override fun run() {
        try {
            val transportBackend = backends.registry.findBackend(tag.name())
            // An unregistered backend reports IllegalArgumentException to callback and
            // schedules nothing.
            if (transportBackend == null) {
                val message = String.format("Transport backend '%s' is not registered", tag.name())
                TransportBackends.logger.warning(message)
                callback.onResult(IllegalArgumentException(message))
                return
            }
            val backend = transportBackend.create(request)
            backends.dispatcher.execute(ScheduledTasks.EventTask(backends, tag, backend))
            // Null tells callback that scheduling succeeded; the event itself runs later on
            // the dispatcher.
            callback.onResult(null)
        } catch (e: Exception) {
            TransportBackends.logger.warning("Error scheduling event ${e.message}")
            // Exceptions from create or execute go to callback instead of propagating.
            callback.onResult(e)
        }
    }
}
