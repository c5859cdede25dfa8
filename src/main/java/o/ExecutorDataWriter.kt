/*
 * Moves writes off the caller's thread: each onClosed call wraps its list or single value with
 * this writer in a task and submits it to the executor, then returns at once. If the executor
 * refuses the task, the refusal is logged and the values are not queued. FunctionRunner adapts a
 * no-argument function into a Runnable.
 */
package o

import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

public class ExecutorDataWriter<T : Any> public constructor(
    @JvmField public val closed: DataWriter<T>,
    private val binder: ExecutorService,
    private val group: ErrorLogger,
) : DataWriter<T> {
    public override fun onClosed(values: List<T>) {
        try {
            binder.submit(BatchWriteTasks.WriteAll(this@ExecutorDataWriter, values))
            return
        } catch (e: RejectedExecutionException) {
            group.logError("Unable to schedule writing on the executor", e)
            return
        }
    }

    public override fun onClosed(value: T) {
        try {
            binder.submit(SingleWriteTask(this@ExecutorDataWriter, value))
            return
        } catch (e: RejectedExecutionException) {
            group.logError("Unable to schedule writing on the executor", e)
            return
        }
    }

    public class FunctionRunner public constructor(
        @JvmField public val function: () -> Unit,
    ) : Runnable {
        public override fun run() {
            ShadowRunner.execute(function)
        }
    }
}
