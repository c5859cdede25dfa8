/*
 * Delegates location fetching to the repository's location provider.
 */
package o

suspend fun LiveStreamRepository.LocationFetchCoroutine() =
    locationProvider.mediaDescription().fetchLocation()
