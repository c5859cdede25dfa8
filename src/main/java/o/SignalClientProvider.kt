package o

import core.SignalClient

/**
 * The one signal client of the app: live streams, scripts and web pages share
 * its socket and listener map.
 */
object SignalClientProvider {

    private val client: SignalClient by lazy { SignalClient() }

    @JvmStatic
    fun provide(): SignalClient = client
}
