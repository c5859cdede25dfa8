/*
 * Flow adapter that turns a flow of JSON strings into ConversationDetails values by collecting the
 * upstream through a ConversationMappingCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationMappingFlow(
    private val upstream: Flow<String>,
    private val reference: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        // Each collect starts a fresh upstream collection, so the mapping runs lazily and again
        // for every collector.
        upstream.collect(ConversationMappingCollector(collector, reference))
    }
}
