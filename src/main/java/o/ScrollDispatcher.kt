package o

import java.util.concurrent.Executor
import java.util.logging.Logger

/**
 * Moved out of o.PushTokenStore, where the decompiler had nested it: a copy of the transport
 * library's default event scheduler (its scheduling types are not in the tree; the served
 * transport-runtime has the real one).
 */
class ScrollDispatcher @Injected constructor(
    private val executor: Executor,
    val info: SchedulingInfo,
    val operations: PendingOperations,
    val readCallback: ReadCallback,
    val glow: GlowHandle)
    : TaskScheduler {
    
    override fun schedule(
        helper: ScheduleTarget,
        holder: ScheduledItem,
        position: ScheduleCallback
    ) {
        // Nothing runs on the caller's thread. The work runs later on the executor.
        executor.execute(ScheduleTasks.ScheduleRunnable(this, helper, position, holder))
    }

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(SchedulerRuntime::class.java.name)
    }
}
