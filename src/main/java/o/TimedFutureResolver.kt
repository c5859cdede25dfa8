/*
 * Resolves a CallbackToFutureAdapter future to the combined results of surfaceList within a time
 * limit. attachCompleter collects the list into one future and schedules a TimeoutTask. It then
 * attaches a completion listener and a CancelPropagator, and both run on
 * surfaceTerminationExecutor.
 */
package o

import android.view.Surface
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class TimedFutureResolver(@JvmField val surfaceList: List<*>, @JvmField val deferrableSurface: ScheduledExecutorService, @JvmField val surfaceTerminationExecutor: Executor, @JvmField val operationOngoing: Long, s: Boolean) : CallbackToFutureAdapter.Resolver<List<Surface>?> {

    @JvmField
    val isCancelCheckingEnabled = s

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<List<Surface>?>): Any? {
        val writeListToLog = FutureUtils.collectResults(surfaceList)
        // operationOngoing is both the delay and the timeout in milliseconds, so 5000 fires the
        // TimeoutTask after five seconds.
        val surfaceError = this.deferrableSurface.schedule(
            FutureTimeouts.TimeoutTask(
                this.surfaceTerminationExecutor, writeListToLog, completer, this.operationOngoing
            ),
            this.operationOngoing,
            TimeUnit.MILLISECONDS
        )
        val onCompletionCallback =
            FutureListeners.CompletionTask(writeListToLog)
        val compileClock = completer.write
        // The listener is added only when the completer's write future is non-null.
        compileClock?.addListener(onCompletionCallback, this.surfaceTerminationExecutor)
        val cancelPropagator =
            CancelPropagator(this.isCancelCheckingEnabled, completer, surfaceError)
        FutureUtils.addCallback(writeListToLog, cancelPropagator, this.surfaceTerminationExecutor)
        // The adapter uses the returned value only as a debug tag.
        return "surfaceList"
    }

}
