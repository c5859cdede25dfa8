/*
 * Adapts a flow of JSON strings into a flow of conversation details: collecting it collects the
 * source through StringDecodingCollector, which parses each string as it arrives.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringDecodingFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        source.collect(StringDecodingCollector(collector, reference))
    }
}
