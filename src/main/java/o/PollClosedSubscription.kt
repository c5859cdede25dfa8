package o

class PollClosedSubscription(
    private val owner: LiveStreamSubscriptions,
    signalKey: String,
    signalPath: String
) : SignalClient.Subscription(signalKey, signalPath) {

    /**
     * Clearing the field after unsubscribing makes a repeated close signal skip the unsubscribe.
     */
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        owner.votingPollSubscription?.let { owner.signalClient.unsubscribe(it) }
        owner.votingPollSubscription = null
        owner.listener?.onPollChanged(null, false)
    }
}
