/*
 * Listens for one signal of an event, converts each payload into an Interaction published through
 * the view model's LiveData, and after a reconnect schedules a delayed reload in the view model's
 * scope.
 */
package o

import androidx.lifecycle.viewModelScope
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.launch

class InteractionSignalListener(
    private val viewModel: InteractionViewModel,
    eventId: String,
    signalid: String
) : SignalManager.SignalSubscriber(eventId, signalid) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)

        // Convert the signal payload into an Interaction and publish it with its viewers
        try {
            val interactionData = ObjectMapperFactory.objectMapper()
                .convertValue<Interaction>(signal, InteractionTypeReference())
            viewModel.interactionState.postValue(interactionData)
            // Missing viewers or participants post an empty list, so observers never get null.
            viewModel.viewersLiveData.postValue(interactionData.viewers?.participants ?: listOf())
        } catch (e: Exception) {
            // A failed conversion goes to handleError and posts nothing.
            InteractionViewModel.handleError(e)
        }
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        viewModel.viewModelScope.launch {
            reloadInteractionAfterDelay(5000L, viewModel)
        }
    }
}
