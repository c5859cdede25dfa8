/*
 * Posts to the stop-watching endpoint for a stream of the owner's current event, returning nothing
 * and catching nothing.
 */
package o

import app.EventRepository

internal class StopWatchingCall(
    private val owner: EventRepository,
    private val streamId: String
) {
    internal suspend operator fun invoke() {
        val event = owner.event
        val url = "${event.nodeUrl}/api/v1/eid/${event.eid}/live-stream/$streamId/stop-watching"
        owner.api.postVoid(url)
    }
}
