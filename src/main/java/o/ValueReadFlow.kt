/*
 * Lets an untyped flow be collected as a ConversationDetails flow. Each value passes through a
 * WriteValueCollector built with the given type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueReadFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<*>
) : Flow<MessageNavDoc.ConversationDetails> {

    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        // Built once per collect around the caller's own collector.
        val underlying = WriteValueCollector<MessageNavDoc.ConversationDetails>(collector, reference)
        flow.collect(underlying)
    }
}
