/*
 * Starts local publishing after a session connects, unless the room is full. After a one-second
 * pause it reads the controller's subscriber list. If the list is too long, it launches subscriber
 * removal on the controller's scope and dispatcher, calls the room-full handler and returns.
 * Otherwise it tells the listener the call started, builds a publisher named after the event's
 * user, wires its listeners, publishes it and emits it on the publisher flow.
 */
package o


import o.Logger as AppLog
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PublisherStarter(
    private val session: Session,
    private val `info`: VideoCallController,
    private val listener: VideoCallSessionListener,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        AppLog.debug("onConnected: " + session.sessionId)
        val event: PrireRoEvent = VideoCallController.getApiClient(`info`).event
        val name: String = event.userFirstName + " " + event.userLastName
        delay(1000)
        // With more than 50 subscribers nothing is published
        if ((VideoCallController.getSubscribers(`info`).value as List<*>).size > 50) {
            val coroutineScope: CoroutineScope = `info`.scope
            val next: CoroutineContext = `info`.dispatcher
            coroutineScope.launch(next) { `info`.removeSubscribersCoroutine() }
            VideoCallController.getRoomFullHandler(`info`).handle()
            return
        }
        listener.startCall()
        val publisher: Publisher = Publisher.Builder(MainApplication.getContext()).name(name).build()
        publisher.setAudioLevelListener(VideoCallController.getPublisherAudioLevelListener(`info`))
        publisher.setPublisherListener(`info`.namesCombiner.publisherListener)
        session.publish(publisher)
        val publisherFlow: MutableStateFlow<Any?> = VideoCallController.getPublisherFlow(`info`)
        publisherFlow.emit(publisher)
    }
}
