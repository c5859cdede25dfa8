package o

/**
 * Keeps the signal subscriptions of one live stream and reports them to a [LiveStreamObserver].
 */
interface LiveStreamSubscriber {

    fun startListening(listener: LiveStreamObserver, liveStreamId: String)

    fun stopListening()

    /** While a poll is active its executed and closed signals are followed. */
    fun onPollActiveChanged(pollActive: Boolean)

    fun subscribeToPollResults(pollExecutionId: String)
}
