/*
 * Requests a location for one event and stream through the provider.
 */
package o

suspend fun LiveStreamRepository.LocationRequestCoroutine(
    eid: String,
    streamId: String
) = locationProvider.mediaDescription().requestLocation(eid, streamId)
