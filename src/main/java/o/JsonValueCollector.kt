/*
 * Parses each incoming JSON string into the type named by the reference, using the client's shared
 * mapper, and forwards the result downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient as NetworkClient
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

class JsonValueCollector(
    private val collector: FlowCollector<MessageNavDoc.ConversationDetails>,
    private val reference: TypeReference<*>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val contents = NetworkClient.mapper().readValue(value, reference)
        // The reference decides the runtime type, so this cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        (collector as FlowCollector<Any?>).emit(contents)
    }
}
