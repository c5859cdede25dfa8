package o

/** Makes the video controllers of the feed's video previews. */
object VideoControllerFactory {

    @JvmStatic
    fun create(): VideoController = VideoController(MainApplication.get())
}
