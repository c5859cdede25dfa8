/*
 * When a poll closes, removes and clears the owner's results subscription, then tells the observer
 * there is no poll, passing false.
 */
package o

import core.SignalClient

class PollClosedSubscription(
    private val owner: LiveStreamSubscriptions,
    signalKey: String,
    signalPath: String
) : SignalClient.SignalListener(signalKey, signalPath) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        owner.votingPollSubscription?.let { owner.signalClient.removeListener(it) }
        owner.votingPollSubscription = null
        owner.listener?.onPollSignal(null, false)
    }
}
