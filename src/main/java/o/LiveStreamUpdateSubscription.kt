/*
 * Reloads the stream on the observer whenever the stream update channel fires, ignoring the
 * payload; after a reconnect it reloads with 5000L instead of 0L.
 */
package o

import core.SignalClient

class LiveStreamUpdateSubscription(
    private val owner: LiveStreamSubscriptions,
    signalKey: String,
    signalPath: String
) : SignalClient.SignalListener(signalKey, signalPath) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        owner.listener?.loadStream(0L)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        owner.listener?.loadStream(5000L)
    }
}
