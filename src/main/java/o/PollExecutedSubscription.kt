/*
 * Converts an executed poll signal into a Poll, subscribes to its results when it carries an
 * execution id, and passes it on as new; after a reconnect it asks for the initial state again.
 */
package o

import core.SignalClient

class PollExecutedSubscription(
    private val owner: LiveStreamSubscriptions,
    signalKey: String,
    signalPath: String
) : SignalClient.SignalListener(signalKey, signalPath) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        val poll = owner.mapper.convertValue(signal, PollTypeReference())
        // subscribe to the results of the executed poll
        poll?.pollExecution?.id?.let { owner.subscribeToPollResults(it) }
        owner.listener?.onPollSignal(poll, true)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        owner.listener?.loadInitialState(5000L)
    }
}
