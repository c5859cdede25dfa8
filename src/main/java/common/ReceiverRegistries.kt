package common

/** The registry of the application context's receivers. */
object ReceiverRegistries {
    private val default = ReceiverRegistry()

    @JvmStatic
    fun defaultRegistry(): ReceiverRegistry = default
}
