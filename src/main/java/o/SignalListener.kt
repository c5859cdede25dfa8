/*
 * Forwards each signal on a general channel to the view model's handleSignal, and after the
 * connection returns schedules a reconnect with a 5000 ms argument.
 */
package o

internal class SignalListener(
        private val viewModel: VirtualSessionViewModel,
        name: String,
        channelName: String
) : SignalManager.SignalSubscriber(name, channelName) {
    override fun onSignalReconnected() = with(viewModel) {
        super.onSignalReconnected()
        scheduleReconnect(5_000L)
    }

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        viewModel.handleSignal(signal)
    }
}
