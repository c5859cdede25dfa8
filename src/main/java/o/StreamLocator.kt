package o

import app.LiveStreamRepositoryImpl
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult

/**
 * Where a live stream stands on the open event's node (its document under /api/v1/eid/<eid>/live-stream/<id>), as
 * o/LocationFetchCoroutine and o/LocationRequestCoroutine read it through [LiveStreamRepository.locationProvider].
 */
class StreamLocator(private val repository: LiveStreamRepository) {

    /** The stream the repository has open (setLiveStreamId), on the open event's node. */
    fun mediaDescription() = Description(repository.event, repository.streamState().value.liveStreamId)

    class Description(private val event: PrireRoEvent, private val liveStreamId: String?) {
        /** The open stream's document; an Error while no stream is open. */
        suspend fun fetchLocation(): NetworkResult<LiveStream> {
            val eid = event.eid
            return if (eid == null || liveStreamId == null) NetworkResult.Error(IllegalStateException("no live stream open"))
            else requestLocation(eid, liveStreamId)
        }

        /** The document of stream [streamId] of event [eid], asked of the open event's node. */
        suspend fun requestLocation(eid: String, streamId: String): NetworkResult<LiveStream> =
            LiveStreamRepositoryImpl().getLiveStream(event.copy(eid = eid), streamId)
    }
}
