/*
 * Relays a rating signal to the view model's handleRating without reading the payload, and after a
 * reconnect launches a delayed rating reload in the view model's scope.
 */
package o

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RatingSignalListener(
    private val viewModel: InteractionViewModel,
    eventId: String,
    signalid: String
) : SignalManager.SignalSubscriber(eventId, signalid) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        InteractionViewModel.handleRating(viewModel)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        viewModel.viewModelScope.launch {
            reloadRatingAfterDelay(5000L, viewModel)
        }
    }
}
