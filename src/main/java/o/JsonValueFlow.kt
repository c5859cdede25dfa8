/*
 * Turns a flow of JSON strings into a flow of parsed values. Each collect wraps the caller's
 * collector in a JsonValueCollector and collects the source through it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonValueFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<*>
) : Flow<MessageNavDoc.ConversationDetails> {

    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        // A new wrapper is made for each collect.
        val underlying = JsonValueCollector(collector, reference)
        flow.collect(underlying)
    }
}
