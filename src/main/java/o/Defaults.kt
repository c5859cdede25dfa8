package o

/** The shared instances the loaders take by default. */
object Defaults {
    @JvmStatic
    val delayedPreloadManager = PreloadManager()
}
