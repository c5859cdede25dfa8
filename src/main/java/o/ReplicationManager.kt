package o

/**
 * Stand-in for the document replication engine the "flushreplications" function drives: this
 * build carries no replication engine, so there is never a pending replication to flush.
 */
class ReplicationManager private constructor() {

    /** Pushes out pending replications; with no engine, only logs the request. */
    fun flushReplications() {
        Logger.log("ReplicationManager", "flushReplications: no replication engine")
    }

    companion object {
        @JvmStatic
        val instance = ReplicationManager()
    }
}
