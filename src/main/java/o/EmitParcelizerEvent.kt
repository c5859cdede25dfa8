/*
 * Suspending helper that emits the connected event on the manager's shared events.
 */
package o

suspend fun VideoCallManager.emitConnectedEvent() {
    this.sharedEvents().emit(VideoCallController.ConnectedEvent)
}
