package o

/** Makes the configuration of live-stream sessions from the app's open event. */
object SessionFactory {
    @JvmStatic
    fun createConfig(): SessionConfig = SessionConfig { AppServices.currentEvent() }
}
