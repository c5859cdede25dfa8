/*
 * Stops an executor in two stages. It first requests an orderly shutdown, then forces one if tasks
 * are still running after the timeout or the wait is interrupted, reporting before each stage.
 */
package o

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

internal class ExecutorShutdownTask (private val mName: String, private val mExecutor: ExecutorService, private val mTimeout: Long, private val mTimeUnit: TimeUnit): Task() {
    override fun onRun() {
        try {
            ShutdownReporter.report()
            mExecutor.shutdown()

            if (!mExecutor.awaitTermination(mTimeout, mTimeUnit)) {
                ShutdownReporter.report()
                mExecutor.shutdownNow()
            }
        } catch (e: InterruptedException) {
            ShutdownReporter.report()
            mExecutor.shutdownNow()
        }
    }
}
