package o

import android.content.Context

/**
 * Holds the one live-stream player of the app: the ExoPlayer wrapper, its
 * controller and the list of listeners that hear its events. [setup] makes it; reading it before throws.
 */
class LivePlayerRepository private constructor(context: Context) {

    /** The first commit's repository of the app's players; its default player is the live player. */
    val repository = NetworkRepository(AppServices.httpClient(), AppServices.scope, context.applicationContext)
        .also { NetworkRepository.instance = it }

    val player: MediaPlayerWrapper = repository.defaultLoader

    val controller = LivePlayerController(player)

    /** The player's event listeners (metadata, statistics, subtitles, mute ...). */
    val listeners: MutableList<PlayerEventListener> get() = player.listeners

    /** The same listeners, added and removed one at a time. */
    val eventDispatcher = EventDispatcher()

    inner class EventDispatcher {
        fun addListener(listener: PlayerEventListener) {
            if (!player.listeners.contains(listener)) player.listeners.add(listener)
        }

        fun removeListener(listener: PlayerEventListener) {
            player.listeners.remove(listener)
        }
    }

    /** Pauses the stream (the app went to the background). */
    fun pause() {
        player.pause()
    }

    /** The player as its event source (`playerEvents.listeners`, `streamSource.listeners`). */
    val playerEvents: MediaPlayerWrapper get() = player
    val streamSource: MediaPlayerWrapper get() = player

    companion object {
        private const val NOT_SET_UP =
            "You have to setup the repository before accessing it using setup(context) method."

        /** The repository once [setup] made it (JVM getter instanceValue(): [getInstance] has the plain name). */
        @get:JvmName("instanceValue")
        var instance: LivePlayerRepository? = null
            private set

        @JvmStatic
        fun getInstance(): LivePlayerRepository? = instance

        @JvmStatic
        fun instanceOrNull(): LivePlayerRepository? = instance

        @JvmStatic
        fun requireInstance(): LivePlayerRepository = instance ?: throw IllegalStateException(NOT_SET_UP)

        @JvmStatic
        @Synchronized
        fun setup(context: Context): LivePlayerRepository =
            instance ?: LivePlayerRepository(context).also { instance = it }
    }
}
