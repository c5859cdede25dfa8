/*
 * On each toggle signal, posts true to toggleState and then calls onToggleChanged; the payload
 * itself is ignored.
 */
package o

class ToggleSignalListener(
    private val viewModel: InteractionViewModel,
    eventId: String,
    signalid: String
) : SignalManager.SignalSubscriber(eventId, signalid) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        viewModel.toggleState.postValue(true)
        viewModel.onToggleChanged()
    }
}
