/*
 * Declares a suspending emit contract and a resolver that sends a future's completer to a
 * clear-options task on the controller's executor.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter

interface ExitEmitter {
    suspend fun emit(scope: EmitScope)

    class Emitter(
        val controller: androidx.compose.foundation.lazy.layout.DefaultLazyKey.RemoteActionCompatParcelizer
    ) : CallbackToFutureAdapter.Resolver<Any?> {
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
            controller.write.execute(ClearOptionsTask(controller, completer))
            // The returned string is the future's description tag, and the completer itself goes
            // to ClearOptionsTask.
            return "clearCaptureRequestOptions"
        }
    }
}
