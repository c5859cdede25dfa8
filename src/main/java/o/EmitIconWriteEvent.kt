/*
 * Suspending helper that emits the error event on the manager's shared events.
 */
package o

suspend fun VideoCallManager.emitErrorEvent() {
    this.sharedEvents().emit(VideoCallController.ErrorEvent)
}
