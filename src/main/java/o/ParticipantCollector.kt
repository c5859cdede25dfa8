/*
 * Collector that replaces the controller's participant map with each emitted details snapshot,
 * then notifies the controller.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc

import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantCollector(
    private val features: ConversationController
) : FlowCollector<MessageNavDoc.ConversationDetails> {
    override suspend fun emit(value: MessageNavDoc.ConversationDetails) {
        // Rebuild the id -> participant lookup from the latest details
        features.participants.clear()
        value.participants.forEach { participant ->
            features.participants[participant.id] = participant
        }
        // Both calls run only after the map is fully rebuilt, in this order.
        features.onParticipantsChanged()
        features.refreshParticipants()
    }
}
