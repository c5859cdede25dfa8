/*
 * Suspending helper that emits the disconnected event on the manager's shared events.
 */
package o

suspend fun VideoCallManager.emitDisconnectedEvent() {
    this.sharedEvents().emit(VideoCallController.DisconnectedEvent)
}
