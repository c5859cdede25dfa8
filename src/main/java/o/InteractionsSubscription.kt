/*
 * Forwards each signal on the interactions channel to the observer as an Interaction, converted
 * with the owner's shared mapper.
 */
package o

import core.SignalClient

class InteractionsSubscription(
    private val owner: LiveStreamSubscriptions,
    signalKey: String,
    signalPath: String
) : SignalClient.SignalListener(signalKey, signalPath) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        owner.listener?.updateInteraction(interaction = owner.mapper.convertValue(signal, InteractionTypeReference()))
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        // After a reconnect no payload is used; the observer is asked for a reload with true and
        // 5000L instead.
        owner.listener?.updateInteraction(true, 5000L)
    }
}
