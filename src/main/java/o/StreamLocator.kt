package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

/**
 * Where a live stream stands on the open event's node (its document under /api/v1/eid/<eid>/live-stream/<id>), as
 * o/LocationFetchCoroutine and o/LocationRequestCoroutine read it through [LiveStreamRepository.locationProvider].
 */
class StreamLocator(private val repository: LiveStreamRepository) {

    /** The stream the repository has open (setLiveStreamId), on the open event's node. */
    fun mediaDescription() = Description(repository.api, repository.event.nodeUrl, repository.event.eid,
        repository.streamState().value.liveStreamId)

    class Description(
        private val api: VirtualSessionsApi,
        private val nodeUrl: String?,
        private val eid: String?,
        private val liveStreamId: String?
    ) {
        /** The open stream's document; an Error while no stream is open. */
        suspend fun fetchLocation(): NetworkResult<LiveStream> =
            if (eid == null || liveStreamId == null) NetworkResult.Error(IllegalStateException("no live stream open"))
            else requestLocation(eid, liveStreamId)

        /** The document of stream [streamId] of event [eid], asked of the open event's node. */
        suspend fun requestLocation(eid: String, streamId: String): NetworkResult<LiveStream> = try {
            val response = api.getLiveStream(nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s", eid, streamId))
            if (response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
