/*
 * Runs one upload attempt for a target. Under the uploader's guard it first cleans the event
 * store. If a network is connected, it then repeatedly loads a batch of pending events, sends it
 * through the target's backend and records the outcome. The loop stops when nothing is pending,
 * when a loaded batch is empty, or when a transient error hands the target to the work scheduler.
 * Without a connection a retry schedule is recorded, and a SynchronizationException from the guard
 * schedules the next attempt number.
 */
package app

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.google.android.datatransport.runtime.backends.BackendResponse
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import java.util.ArrayList

// Moved out of app/UploadTask.kt, where it stood beside the Q&A input composable: a copied datatransport internal
// (Uploader's guard, event store, backend registry and work scheduler are private in the served library), so it
// stays excluded.
class TransportUploadTask(
    private val uploader: TransportUploads.Uploader,
    private val target: TransportTarget,
    private val attemptNumber: Int,
    private val onComplete: Runnable
) : Runnable {

    // Sends pending events of the target while the network is up; transient errors reschedule the upload.
    override fun run() {
        try {
            val guard = uploader.guard
            val eventStore = uploader.eventStore
            guard.runCriticalSection(StoreCleanup(eventStore))
            val activeNetworkInfo: NetworkInfo? =
                (uploader.context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                val backend = uploader.backendRegistry.get(target.backendName())
                var maxNextRequestWaitMillis = 0L
                while (uploader.guard.runCriticalSection(PendingCheck.Task(uploader, target)) as Boolean) {
                    @Suppress("UNCHECKED_CAST")
                    val events = uploader.guard.runCriticalSection(BatchLoad.Task(uploader, target)) as Iterable<StoredEvent>
                    if (!events.iterator().hasNext()) {
                        return
                    }
                    val response: BackendResponse
                    // With no backend registered under the target's name, the batch gets a
                    // fatal-error response with a -1 wait, and it then goes to SuccessRecorder
                    // like any other non-transient status.
                    if (backend == null) {
                        response = SimpleBackendResponse(BackendResponse.Status.FATAL_ERROR, -1L)
                    } else {
                        val list: MutableList<LoggedEvent> = ArrayList()
                        for (storedEvent in events) {
                            list.add(storedEvent.event())
                        }
                        response = backend.send(
                            UploadRequest.Builder()
                                .events(list)
                                .extras(target.extras())
                                .build()
                        )
                    }
                    // A transient error records the failure with the largest wait gathered so far,
                    // schedules attempt number plus one and ends this attempt without recording a
                    // next call time.
                    if (response.status == BackendResponse.Status.TRANSIENT_ERROR) {
                        uploader.guard.runCriticalSection(
                            FailureRecorder(uploader, events, target, maxNextRequestWaitMillis)
                        )
                        uploader.workScheduler.schedule(target, attemptNumber + 1, true)
                        return
                    }
                    uploader.guard.runCriticalSection(SuccessRecorder(uploader, events))
                    // Only OK responses raise the wait. For example, waits of 0, 500 and 200 ms
                    // over three batches leave 500, which NextCallTimeRecorder receives after the
                    // loop ends.
                    if (response.status == BackendResponse.Status.OK) {
                        maxNextRequestWaitMillis = Math.max(maxNextRequestWaitMillis, response.nextRequestWaitMillis)
                    }
                }
                uploader.guard.runCriticalSection(NextCallTimeRecorder(uploader, target, maxNextRequestWaitMillis))
                return
            }
            // No connection: try again with the next attempt.
            uploader.guard.runCriticalSection(RetrySchedule(uploader, target, attemptNumber))
        } catch (e: SynchronizationException) {
            uploader.workScheduler.scheduleAttempt(target, attemptNumber + 1)
        } finally {
            // Runs on every exit path (normal end, early return or exception), so the caller
            // learns that the attempt has finished.
            onComplete.run()
        }
    }

}
