package o

/** Hears the live player view: the stream is ready to play, playing started or stopped, the volume changed. */
interface LivePlayerListener {
    fun onReady(controller: LivePlayerController, startPositionMs: Long)
    fun onIsPlayingChanged(isPlaying: Boolean)
    fun onVolumeChanged(volume: Float)
}
